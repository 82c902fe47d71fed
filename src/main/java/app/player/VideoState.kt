/*
 * Holds the player screen's whole state as one immutable value, covering playback settings, ads,
 * suggestions, offline fields and the series detail. The lookup helpers all go through detail. An
 * episode is found in allPublishedEpisodes, and its season is found by matching the episode's
 * seasonIndex to a season's index. Each helper returns null when detail or a match is missing.
 */
package app.player

import app.model2.EpisodeSubtitle
import app.model2.Profile
import app.model3.SeriesDetail
import app.model3.SeriesSeason
import app.model3.SeriesEpisode
import app.base.CoroutineRunner
import app.core.SuggestionV2State
import com.revenuecat.purchases.models.StoreProduct
import com.ss.ttvideoengine.Resolution

/**
 * As a data class it is updated through copy, and equality compares every field, so two states
 * that differ only in playCount are unequal.
 */
data class VideoState(
    val localization: VideoLocalization,
    val param: Player2,
    val isPremium: Boolean = false,
    val cdnUrl: String,
    val detail: SeriesDetail? = null,
    val dubbingPreparing: Boolean = false,
    val payWallInfo: PayWallInfo? = null,
    val profile: Profile? = null,
    val playSpeed: VideoSpeed = VideoSpeed.NORMAL,
    val resolution: Resolution? = null,
    val pageCount: Int = 0,
    val subtitleLanguage: Int? = null,
    val dubbingLanguage: DubbingState? = null,
    val subtitle: String? = null,
    val showingSheet: PlayerOption? = null,
    val showProgressLoading: Boolean = false,
    val adInfo: AdInfo2,
    val adState: AdState = AdState(),
    val isFullScreen: Boolean = false,
    val adPages: Set<Int> = setOf(),
    val suggestionEventsState: CoroutineRunner,
    val suggestions: List<SeriesDetail> = listOf(),
    val currentDuration: Int = 0,
    val screenTime: Int = 0,
    val isOfflineMode: Boolean,
    val offlineFilePath: String?,
    val hlsVideoId: String?,
    val playAuthToken: String?,
    val suggestionV2State: SuggestionV2State = SuggestionV2State(),
    val suggestionConsumableProduct: StoreProduct? = null,
    val suggestionConsumableCoinCount: Int = 0,
    val defaultTitle: String = "",
    val error: String? = null,
    val downloadedEpisodes: Set<String> = emptySet(),
    val overlay: Any? = null,
    val subtitles: List<EpisodeSubtitle> = emptyList(),
    val playCount: Int = 0,
    val episodeTitle: String? = null,
    val episodeImage: String? = null,
) {
    /** The episode on a pager page (a zero-based index into the episode list), or null. */
    fun episodeAt(page: Int): SeriesEpisode? = detail?.allPublishedEpisodes?.getOrNull(page)

    /** The season of the episode on a pager page, or null. */
    fun seasonAt(page: Int): SeriesSeason? = episodeAt(page)?.let { findItemById(it.number) }

    // Looks up by episode number, not by pager position, and returns the first match or null.
    fun findPageById(number: Int): SeriesEpisode? {
        return detail?.allPublishedEpisodes?.find { it.number == number }
    }

    // Takes an episode number, finds that episode, then finds the season whose index equals the
    // episode's seasonIndex.
    fun findItemById(number: Int): SeriesSeason? {
        return findPageById(number)?.let { p ->
            detail?.seasons?.find { it.index == p.seasonIndex }
        }
    }

    // itemId is an episode number too; the result is the season after that episode's season.
    fun getNextItem(itemId: Int): SeriesSeason? {
        return findItemById(itemId)?.run {
            val seasons = detail?.seasons ?: return@run null
            // Uses the season's index as its position in seasons: with three seasons, index 1
            // gives seasons[2] and index 2 gives null.
            if (index + 1 < seasons.size) seasons[index + 1] else null
        }
    }
}

/** The player screen's state under the name its view model and sheets use. */
typealias PlayerUiState = VideoState
