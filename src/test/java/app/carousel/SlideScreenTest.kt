/*
 * Renders SlideScreen in isolation against a BackendRepository. A hand-built SlideViewModel is
 * placed in a custom ViewModelStoreOwner that the composition receives through
 * LocalViewModelStoreOwner. HomeCallbacks collects the HomeEvents the screen emits into a list.
 * The test waits until a slide's title appears, clicks the first slide, and expects a Banner event
 * because the screen is told the user isn't premium.
 */
package app.carousel

import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import app.navigation.NavDispatcher
import home.Banner
import home.HomeAction
import home.HomeCallbacks
import home.HomeEvent
import org.junit.Assert.assertEquals
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.analytics.events.AnalyticsEventManager
import app.analytics.events.ScreenTracker
import app.billing.PaywallTimeStore
import app.billing.RequestDispatcher
import home.BackendRepository
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// J25: the home carousel shows the backend stand-in's slides on screen; a tap on a slide asks a
// user who isn't premium to subscribe (the Banner event) instead of opening the player.
@RunWith(RobolectricTestRunner::class)
class SlideScreenTest {
    val compose = createComposeRule()

    // The rule's plain activity is not in the app's manifest: Robolectric is told of it first.
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        // This runs as the outer rule, before the compose rule launches its ComponentActivity.
        override fun before() {
            val context = ApplicationProvider.getApplicationContext<Context>()
            shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        }
    }).around(compose)
    /**
     * Supplies the context, repository, cache and other dependencies used below. It is closed
     * after each test.
     */
    private val ground = BackendRepository()

    @After
    fun stop() = ground.close()

    @Test
    fun carouselShowsTheSlidesOnScreen() {
        // The screen's hiltViewModel() finds the view model already in its owner's store.
        val owner = object : ViewModelStoreOwner {
            // The view model store belongs to this owner alone, and the composition is given this
            // owner.
            override val viewModelStore = ViewModelStore()
        }
        // get() builds the view model through this factory and keeps it in the owner's store under
        // its class. The screen's lookup then reuses that instance instead of creating one.
        ViewModelProvider(owner, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = SlideViewModel(ground.utils, ground.localization,
                RequestDispatcher(ground.repository, 18), RequestDispatcher(ground.repository, 15), PaywallTimeStore(ground.cache, 0)) as T
        })[SlideViewModel::class.java]

        // ScreenTracker is static, so it is set before composing and given a manager built from an
        // empty set.
        ScreenTracker.analyticsEventManager = AnalyticsEventManager(emptySet())
        val events = mutableListOf<HomeEvent>()
        // Only the event callback records anything; the other callbacks do nothing or return an
        // empty string.
        val callbacks = HomeCallbacks(ground.context, { events += it }, NavDispatcher(NavHostController(ground.context), 0),
            { _, _, _ -> }, {}, {}, {}, { "" }, {})

        compose.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                // premiumStatus = false is the case in which a tap on a slide yields Banner
                // instead of opening a series.
                SlideScreen(premiumStatus = false, isLoading = false, onClickSeries = HomeAction(callbacks, 7))
            }
        }
        // Each poll lets the ground idle once, with a condition that holds at once, and then looks
        // for the slide title. The wait gives up after 10 000 ms.
        compose.waitUntil(10_000) { ground.idleUntil { true }; compose.onAllNodesWithText("The Last Heir").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("The Last Heir").assertExists()
        compose.onNodeWithTag("SlideView_0").performClick()
        // Exactly one event must be emitted, Banner, and nothing is emitted for opening the
        // player.
        assertEquals(listOf(Banner), events)
    }
}
