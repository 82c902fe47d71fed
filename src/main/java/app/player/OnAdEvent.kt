/*
 * Event carrying an optional ad event plus the episode and series it belongs to.
 */
package app.player

import app.ads4.AdEvent2
import app.model3.SeriesDetail
import app.model3.SeriesEpisode

data class OnAdEvent(val adEvent: AdEvent2?, val episode: SeriesEpisode, val series: SeriesDetail): PlayerEvent2
