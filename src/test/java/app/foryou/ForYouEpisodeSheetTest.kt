/*
 * Builds a Hilt-backed activity and gets ForYouViewModel from it, then waits for the feed's series
 * list. It calls ForYouActions.onEpisodeListClick on the first series and waits until the view
 * model shows the episode sheet for that series' slug, with episodes loaded.
 */
package app.foryou

import dev.shorten.RunningApp
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import app.di.ActivityComponentManager
import app.navigation.NavDispatcher
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// J56: a For You page's Episodes action (online) loads that series from the backend and opens its
// episode sheet, through ForYouActions and the view model the App's graph builds.
class ForYouEpisodeSheetTest : RunningApp() {

    /**
     * Exposes ActivityComponentManager's component and wraps the default factory with Hilt's, so
     * ViewModelProvider can build the view model with its dependencies from the app's graph.
     */
    class GraphActivity : ComponentActivity(), GeneratedComponentManager<Any> {
        private val manager = ActivityComponentManager(this)
        override fun generatedComponent(): Any = manager.generatedComponent()
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
    }

    /**
     * Advances the main looper by 100 ms of virtual time and sleeps 20 ms of real time between
     * checks, for up to 10 seconds of real time. It returns without failing on timeout, so the
     * assertions after it report the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun episodesActionOpensTheSeriesSheet() {
        val activity = Robolectric.buildActivity(GraphActivity::class.java).create().get()
        val vm = ViewModelProvider(activity)[ForYouViewModel::class.java]
        idleUntil { !vm.uiState.value.seriesList.isNullOrEmpty() }
        val series = vm.uiState.value.seriesList!!.first()

        val actions = ForYouActions(activity, vm::process, NavDispatcher(NavHostController(activity), 0))
        actions.onEpisodeListClick(series)
        idleUntil { vm.uiState.value.showingSheet == ContentType.Episodes }

        assertEquals(ContentType.Episodes, vm.uiState.value.showingSheet)
        assertEquals(series.slug, vm.uiState.value.selectedSeriesSlug)
        assertTrue(vm.uiState.value.seriesEpisodes!!.isNotEmpty())
    }
}
