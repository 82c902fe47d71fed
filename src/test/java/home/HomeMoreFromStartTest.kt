package home

import android.net.ConnectivityManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.performScrollToIndex
import androidx.test.core.app.ApplicationProvider
import dev.shorten.App
import dev.shorten.RunningApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

// More of the Home tab as the user reaches it from the program's start, over the backend stand-in.
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeMoreFromStartTest : RunningApp() {

    // J35: Home reached without a network shows the offline screen; its "Go to Downloads" opens the
    // Downloads screen.
    @Test
    fun offlineScreenGoesToDownloads() {
        startApp()
        waitForText("The Last Heir")
        tap("My List")
        val connectivity = ApplicationProvider.getApplicationContext<App>().getSystemService(ConnectivityManager::class.java)!!
        // The device loses its network, and the app's network callbacks hear of it, as on a device.
        val network = connectivity.activeNetwork!!
        shadowOf(connectivity).setActiveNetworkInfo(null)
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network) }
        tap("Home")
        waitForText("You're Offline")
        tap("Go to Downloads")
        waitForText("No content downloaded yet")
    }

    // J34: on a phone's screen the feed's new-season row, below the exclusive row, shows the
    // backend's new-season series (the rows load while the feed refreshes at the start).
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun newSeasonRowShowsItsSeries() {
        startApp()
        waitUntil("the new-season list") { "GET /api/v2/series/new-season" in backend.requests }
        waitForText("Exclusive")
        // The home feed: the list that holds the exclusive row's title.
        var list = node("Exclusive")
        while (list!!.config.getOrNull(SemanticsActions.ScrollToIndex) == null) list = list.parent
        val feed = compose.onNode(SemanticsMatcher("the home feed") { it.id == list.id })
        var row = 0
        while (node("Midnight Bride") == null && node("Dubbed") == null) { feed.performScrollToIndex(++row); idle(200) }
        assertTrue(texts().toString(), node("Midnight Bride") != null)
    }
}
