package app.player

import home.BackendRepository
import android.os.Looper
import app.analytics.events.AnalyticsEventManager
import app.analytics.events.EpisodeProgress
import app.analytics.events.Event
import app.analytics.events.EventHandler
import app.analytics.events.ProgressState
import app.analytics.events.ScreenTracker
import app.billing.RequestDispatcher
import app.billing.SyncRepositoryTask
import app.download.DownloadManager
import app.mapper.SeriesDetailMapper
import app.model2.SuccessResult
import com.ss.ttvideoengine.TTVideoEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// J41: the player wrapper plays a series' episodes from the play tokens the backend hands out.
@RunWith(RobolectricTestRunner::class)
class PlayerWrapperTest : BackendRepository() {
    /**
     * JUnit builds a new instance per test, so this list starts empty each time.
     */
    private val events = mutableListOf<Event>()

    @Before
    fun track() {
        ScreenTracker.analyticsEventManager = AnalyticsEventManager(setOf(EventHandler { event, _ -> events.add(event) }))
    }

    /** Runs [block] off the main thread while the test thread runs the main looper the wrapper posts to. */
    private fun <T> onMain(block: suspend () -> T): T {
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        // The test thread keeps idling the main looper until the IO job ends, since the wrapper
        // posts work to that looper; only waiting on the job would leave that work unrun.
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return job.getCompleted()
    }

    @Test
    fun episodePlaysFromTheBackendsToken() {
        val response = onMain { SyncRepositoryTask(repository, 5).getSeriesDetail("the-last-heir") } as SuccessResult
        val detail = SeriesDetailMapper.toSeriesDetail(response.value as app.model.SeriesDetail, "", "en")
        val wrapper = PlayerWrapper(context, RequestDispatcher(repository, 26), RequestDispatcher(repository, 25), DownloadManager(context))
        wrapper.bindDetail(detail, null)

        val engine = onMain { wrapper.playEpisode(null, 0, null, null) }!!
        engine.play()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        assertEquals(TTVideoEngine.PLAYBACK_STATE_PLAYING, engine.playbackState)
        // single fails on zero or several EpisodeProgress events, so playing must have tracked
        // exactly one.
        assertEquals(ProgressState.STARTED, (events.single { it is EpisodeProgress } as EpisodeProgress).progress)
    }
}
