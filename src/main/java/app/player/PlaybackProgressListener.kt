package app.player

import androidx.compose.runtime.MutableIntState
import app.analytics.events.EpisodeProgress
import app.analytics.events.ProgressState
import app.analytics.events.ScreenTracker
import app.model3.SeriesDetail
import app.model3.SeriesEpisode
import kotlin.jvm.internal.Ref
import pip.PipManager
import app.feature.FeatureChecker

/** Handles playback time updates: keeps the PiP resume position and reports the halfway progress once */
internal class PlaybackProgressListener(
    private val onTimeChanged: (PlayerEvent2) -> Unit,
    private val halvedNotified: Ref.BooleanRef,
    private val episode: SeriesEpisode?,
    private val series: SeriesDetail,
    private val episodeIndex: Int,
    private val onCompleted: (time: Int) -> Unit,
    private val playerTime: MutableIntState,
) : (Int) -> Unit {
    override fun invoke(time: Int) {
        playerTime.intValue = time
        val pipEnterFailed = PipManager.pipEnterFailedFlow.value
        // While PiP entry has failed, positions past one second become the PiP resume point.
        // Otherwise the point is cleared once playback moves beyond it.
        if (pipEnterFailed && time > 1000) {
            PipManager.pipState = time
        } else if (PipManager.pipState > 0 && time > PipManager.pipState) {
            PipManager.pipState = 0
        }
        onTimeChanged(OnPlayingEvent(time))
        // Milliseconds are compared in whole seconds against half the episode duration. With no episode
        // the bar is 0, so any time of 1000 ms or more qualifies.
        if (!halvedNotified.element && playerTime.intValue / 1000 > (episode?.duration ?: 0) / 2) {
            ScreenTracker.logEvent(
                EpisodeProgress(
                    progress = ProgressState.HALVED,
                    episodeName = series.slug,
                    episodeNo = "$episodeIndex",
                    contentId = series.slug,
                    freeEpisodeCount = FeatureChecker.check(series).toString(),
                    episodeDuration = series.allPublishedEpisodes.getOrNull(episodeIndex)?.duration?.run { "$this" }
                        ?: ""
                )
            )
            // The shared flag limits the progress event to one report.
            halvedNotified.element = true
        }
        onCompleted(time)
    }
}
