/*
 * Converts the backend's series detail into the player's SeriesDetail. toSeriesDetail keeps only
 * published seasons and maps their episodes through toEpisode, which tags each episode with its
 * season's index. It then flattens the seasons into one episode list and reads the current
 * episode, and from it the current season, out of the response's progress block. toEpisode also
 * repackages the subtitles as a JSON object holding a "list" array, next to the raw list.
 * seasonNumber adds one to the stored season index.
 */
package app.mapper

import app.model.Dubbing
import app.model3.SeriesCategory
import app.model3.SeriesDetail
import app.model3.SeriesEpisode
import app.model3.SeriesSeason
import org.json.JSONArray
import org.json.JSONObject

/**
 * Turns the series detail the backend sends (v2/series/{slug}) into the player's SeriesDetail:
 * the published seasons' episodes in one list, each episode knowing its season, and the
 * progress (current episode, watched position) of the user's last visit.
 */
object SeriesDetailMapper {

    /**
     * A missing title falls back to defaultTitle, and a missing or blank dubbing language falls
     * back to language. Missing seasons or categories become empty lists, and a missing
     * description becomes an empty string.
     */
    fun toSeriesDetail(response: app.model.SeriesDetail, defaultTitle: String, language: String): SeriesDetail {
        // Gson leaves a missing key null even where the type says otherwise.
        val seasons = (response.seasons ?: emptyList()).filter { it.isPublished }.map { season ->
            SeriesSeason(
                season.id, season.index, season.hash, season.name, season.title, season.description,
                season.isPublished, season.reminder, season.publishedDate,
                season.episodes.map { toEpisode(it, season.index) }
            )
        }
        // Episodes keep season order, then their order within each season; episodeCount is this
        // list's size, so seasons with 3 and 2 published episodes give 5, and unpublished seasons
        // add nothing.
        val episodes = seasons.flatMap { it.episodes }
        // With no progress block, currentEpisode, coin, watchingDuration and duration are all 0.
        val progress: app.model.SeriesEpisodeInfo? = response.episode
        val currentEpisode = progress?.number ?: 0
        // The first episode with a matching number decides the season, so a number repeated across
        // seasons resolves to the earliest one. With episodes 1–4 in index 0 and 5–8 in index 1,
        // current episode 5 gives 1; no match, as with 0, gives 0.
        val currentSeasonIndex = episodes.firstOrNull { it.number == currentEpisode }?.seasonIndex ?: 0
        return SeriesDetail(
            title = response.title ?: defaultTitle,
            slug = response.slug,
            episodeCount = episodes.size,
            currentEpisode = currentEpisode,
            allPublishedEpisodes = episodes,
            isDubbed = response.isDubbed,
            dubbingLanguage = response.dubbingLanguage?.takeIf { it.isNotBlank() } ?: language,
            description = response.description ?: "",
            isFavorite = response.isFavorite,
            hash = response.hash,
            type = "online",
            thumbnail = response.thumbnail,
            image = response.image,
            webImage = response.webImage,
            saleBanner = response.saleBanner,
            paywallBackground = response.paywallBackground,
            showSeriesLanding = response.showSeriesLanding,
            isSeason = response.isSeason,
            reminder = response.reminder,
            categories = (response.categories ?: emptyList()).map { SeriesCategory(it.slug, it.staticKey) },
            coin = progress?.coin ?: 0,
            watchingDuration = progress?.watchingDuration ?: 0,
            duration = progress?.duration ?: 0,
            rewardedAdAvailable = response.rewardedAdAvailable,
            rewardedAdLimit = response.rewardedAdLimit,
            rewardedAdUsed = response.rewardedAdUsed,
            rewardedAdUsedTotal = response.rewardedAdUsedTotal,
            seasons = seasons,
            currentSeasonIndex = currentSeasonIndex,
            viewCount = response.viewCount,
            favoriteCount = response.favoriteCount,
            imdbRank = response.imdbRank,
        )
    }

    /** The one-based number of the season that holds the current episode. */
    fun seasonNumber(detail: SeriesDetail): Int = detail.currentSeasonIndex + 1

    /**
     * seasonIndex is copied onto the episode unchanged, so every episode of one season carries the
     * same value.
     */
    private fun toEpisode(episode: app.model.SeriesEpisode, seasonIndex: Int): SeriesEpisode {
        // Missing subtitles yield an empty list here and {"list": []} in the JSON form.
        val subtitles = episode.subtitles ?: emptyList()
        // The engine reads the subtitle list in this form (SubDesInfoModel).
        val list = JSONArray()
        for (subtitle in subtitles) {
            // Each subtitle becomes one object; "sub_id" keeps subId as it is, while "language_id"
            // carries the same value as text.
            list.put(
                JSONObject()
                    .put("id", subtitle.id)
                    .put("code", subtitle.code)
                    .put("language", subtitle.language)
                    .put("url", subtitle.url)
                    .put("format", subtitle.format)
                    .put("sub_id", subtitle.subId)
                    .put("language_id", subtitle.subId.toString())
            )
        }
        // Each dubbing's code fills both its code and its language; missing dubbing gives an empty
        // list.
        return SeriesEpisode(
            episode.videoId, episode.hlsVideoId, episode.number, episode.type, episode.duration,
            (episode.dubbing ?: emptyList()).map { Dubbing(it.code, it.name, it.code, it.hlsId) },
            episode.isLocked, episode.showLanding, episode.showMarketingLanding,
            JSONObject().put("list", list), subtitles, episode.coverImage, episode.hash, seasonIndex
        )
    }
}
