package app.analytics

import org.junit.Before
import dev.shorten.resolveNativeBuffersOnMainThread
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration
import kotlinx.coroutines.runBlocking

// The SDKs' recorders are those of TrackersFromStartTest.
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [FirebaseAnalyticsRecorder::class, AppsFlyerRecorder::class, FacebookAppEventsRecorder::class])
class AppEventsFromStartTest {
    @Before
    fun resolveNativeBuffers() = resolveNativeBuffersOnMainThread()


    @After
    fun clearFirebase() = FirebaseApp.clearInstancesForTest()

    // J116: AppsFlyer's conversion data, as the SDK hands it to the app's listener, is kept as the
    // attribution row, marks the attribution as passed on and refreshes the paywall from the backend.
    @Test
    fun conversionDataIsKeptAndPassedOn() {
        val activity = launch()
        val component = activity.application.let { (it as App).generatedComponent() as ShortenComponent }
        idleUntil({ "the first paywall load" }) { "GET /api/paywall/data" in backend.requests }
        backend.requests.clear()

        TrackersFromStartTest.conversionListener!!.onConversionDataSuccess(mutableMapOf<String, Any>("media_source" to "tiktok_int", "campaign" to "spring", "af_ad" to "ad-7"))

        val store = component.analyticsTracker.get().dataStore
        idleUntil({ "the attribution passed on: ${backend.requests}" }) {
            store.getSyncData("attribution_sent", false) && "GET /api/paywall/data" in backend.requests
        }
        val row = runBlocking { component.shortenDatabase.get().attributionDao().getAttribution() }!!
        assertEquals(listOf("tiktok_int", "spring", "ad-7"), listOf(row.utmSource, row.utmCampaign, row.utmAd))
    }

    // J120: a search from the home screen's search bar hands Facebook's app events the Search
    // event with the words searched.
    @Test
    fun aSearchReachesFacebook() {
        val activity = launch()
        idleUntil({ "the home feed" }) { nodes(activity).any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { "Midnight Bride" in it.text } } }
        val coins = nodes(activity).first { it.config.getOrNull(SemanticsProperties.TestTag) == "mainScreenCoinButton" }
        coins.parent!!.children.first { it.id != coins.id && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil({ "the search field" }) { nodes(activity).any { SemanticsActions.SetText in it.config } }
        nodes(activity).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("bride"))

        idleUntil({ "Facebook's Search event: ${TrackersFromStartTest.facebook}" }) { TrackersFromStartTest.facebook.any { it.first == "Search" } }
        assertEquals("bride", TrackersFromStartTest.facebook.first { it.first == "Search" }.second!!.getString("SearchString"))
    }

    private fun nodes(activity: MainActivity) = composeRoot(activity.window.decorView)?.semanticsOwner?.getAllSemanticsNodes(false).orEmpty()

    private fun launch(): MainActivity {
        val app = ApplicationProvider.getApplicationContext<App>()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        return Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
    }

    private fun idleUntil(what: () -> String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for ${what()}")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(20)
        }
    }

    private fun composeRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) composeRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    companion object {
        private lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun serve() {
            backend = BackendServer().start()
            for (setting in listOf("shorten.api.baseUrl", "hermes.api.baseUrl", "momus.api.baseUrl")) System.setProperty(setting, backend.baseUrl)
            if (Thread.getDefaultUncaughtExceptionHandler() == null) Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        }

        @AfterClass
        @JvmStatic
        fun stop() = backend.close()
    }
}
