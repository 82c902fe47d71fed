package db

import app.model2.DownloadedEpisode
import app.model2.DownloadedSubtitle
import app.model2.VideoQuality
import org.json.JSONArray

/**
 * A downloaded_episodes row as the downloads screen sees it: the quality by name (HIGH when
 * unknown) and the subtitles from their stored JSON list of path, code, language and format.
 */
fun toDownloadedEpisode(entity: DownloadedEpisodeEntity): DownloadedEpisode = DownloadedEpisode(
    entity.episodeHash, entity.seriesHash, entity.seriesSlug, entity.seriesTitle, entity.episodeNumber, entity.seasonIndex,
    runCatching { VideoQuality.valueOf(entity.quality) }.getOrDefault(VideoQuality.HIGH),
    entity.filePath, entity.fileSize, entity.downloadedAt, entity.duration, entity.thumbnail, entity.episodeThumbnail,
    entity.hlsVideoId, entity.playAuthToken, entity.totalEpisodeCount,
    entity.subtitlesJson?.let { json ->
        val array = JSONArray(json)
        (0 until array.length()).map { i ->
            val sub = array.getJSONObject(i)
            DownloadedSubtitle(sub.getString("path"), sub.getString("code"), sub.getString("language"), sub.getString("format"))
        }
    } ?: emptyList()
)
