/*
 * Launches the app's main activity against one local backend shared by the whole class, with
 * recorders shadowing Firebase Analytics, AppsFlyer and Facebook app events. One test feeds
 * conversion data to the AppsFlyer listener that a recorder captured, then checks that the
 * attribution row is stored, that the sent flag is set and that the paywall is requested again.
 * The other opens search from the home screen through Compose semantics actions instead of real
 * touches and waits for Facebook's Search event. Both tests wait on conditions with idleUntil,
 * whose message lambda describes what is awaited.
 */
package app.analytics

import dev.shorten.serveBackend
import org.junit.Before
import dev.shorten.resolveNativeBuffersOnMainThread
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.init.ShortenComponent
import backend.BackendServer
import com.google.firebase.FirebaseApp
import dev.shorten.App
import dev.shorten.ui.presentation.activity.main.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlinx.coroutines.runBlocking

// The SDKs' recorders are those of TrackersFromStartTest.
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [FirebaseAnalyticsRecorder::class, AppsFlyerRecorder::class, FacebookAppEventsRecorder::class])
class AppEventsFromStartTest {
    @Before
    fun resolveNativeBuffers() = resolveNativeBuffersOnMainThread()


    /**
     * Drops the FirebaseApp instances after each test, so the next launch initialises Firebase
     * again instead of finding the previous test's default app.
     */
    @After
    fun clearFirebase() = FirebaseApp.clearInstancesForTest()

    // J116: AppsFlyer's conversion data, as the SDK hands it to the app's listener, is kept as the
    // attribution row, marks the attribution as passed on and refreshes the paywall from the backend.
    @Test
    fun conversionDataIsKeptAndPassedOn() {
        val activity = launchMainActivity()
        val component = activity.application.let { (it as App).generatedComponent() as ShortenComponent }
        // The request log is cleared only after the first paywall load, so the later check can
        // pass only on a reload that the conversion data caused.
        idleUntil({ "the first paywall load" }) { "GET /api/paywall/data" in backend.requests }
        backend.requests.clear()

        // media_source, campaign and af_ad are the keys expected to land in utmSource, utmCampaign
        // and utmAd, as asserted at the end.
        TrackersFromStartTest.conversionListener!!.onConversionDataSuccess(mutableMapOf<String, Any>("media_source" to "tiktok_int", "campaign" to "spring", "af_ad" to "ad-7"))

        val store = component.analyticsTracker.get().dataStore
        // Both must hold: the attribution_sent flag is stored as true and a new paywall request
        // has arrived.
        idleUntil({ "the attribution passed on: ${backend.requests}" }) {
            store.getSyncData("attribution_sent", false) && "GET /api/paywall/data" in backend.requests
        }
        // The row is read back through the DAO; !! fails the test when no row was stored.
        val row = runBlocking { component.shortenDatabase.get().attributionDao().getAttribution() }!!
        assertEquals(listOf("tiktok_int", "spring", "ad-7"), listOf(row.utmSource, row.utmCampaign, row.utmAd))
    }

    // J120: a search from the home screen's search bar hands Facebook's app events the Search
    // event with the words searched.
    @Test
    fun aSearchReachesFacebook() {
        val activity = launchMainActivity()
        idleUntil({ "the home feed" }) { nodes(activity).any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { "Midnight Bride" in it.text } } }
        // The search control has no tag of its own. It is found as the clickable sibling of the
        // coin button under the same parent, and invoking its OnClick opens the search field.
        val coins = nodes(activity).first { it.config.getOrNull(SemanticsProperties.TestTag) == "mainScreenCoinButton" }
        coins.parent!!.children.first { it.id != coins.id && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil({ "the search field" }) { nodes(activity).any { SemanticsActions.SetText in it.config } }
        // The first node that accepts SetText is taken as the search field, and typing "bride"
        // into it is what should raise the Search event.
        nodes(activity).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("bride"))

        idleUntil({ "Facebook's Search event: ${TrackersFromStartTest.facebook}" }) { TrackersFromStartTest.facebook.any { it.first == "Search" } }
        assertEquals("bride", TrackersFromStartTest.facebook.first { it.first == "Search" }.second!!.getString("SearchString"))
    }

    /**
     * All unmerged semantics nodes under the Compose root of the window's decor view, or an empty
     * list when there is no root.
     */
    private fun nodes(activity: MainActivity) = composeRoot(activity.window.decorView)?.semanticsOwner?.getAllSemanticsNodes(false).orEmpty()

    companion object {
        private lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun serve() {
            // One server serves every test in the class: it starts once before the first test and
            // is closed after the last.
            backend = serveBackend()
        }

        @AfterClass
        @JvmStatic
        fun stop() = backend.close()
    }
}
