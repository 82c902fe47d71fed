/*
 * Describes one playable episode: its video ids, lock and landing flags, dubbing, raw and parsed
 * subtitles, and season.
 */
package app.model3

import app.model.Dubbing
import app.model2.EpisodeSubtitle
import org.json.JSONObject

/**
 * Either video id, or the thumbnail, may be null.
 */
data class SeriesEpisode(
    val videoId: String?,
    val hlsVideoId: String?,
    val number: Int,
    val type: String,
    val duration: Int,
    val dubbingList: List<Dubbing>,
    val locked: Boolean,
    val showLanding: Boolean,
    val showMarketingLanding: Boolean,
    val rawSubtitles: JSONObject,
    val subtitles: List<EpisodeSubtitle>,
    val thumbnail: String?,
    val hash: String,
    val seasonIndex: Int,
)
