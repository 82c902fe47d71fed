/*
 * Runs the app under Robolectric and checks what its analytics trackers hand to each SDK. Shadows
 * replace the Firebase, AppsFlyer and Facebook entry points. They append every call to the lists
 * and map in the test's companion object. Amplitude is caught instead by a destination plugin
 * added to the tracker's instance through reflection. One backend server serves the whole class.
 * The UI is driven by idleUntil, which advances the main looper until a condition holds, and by
 * tap, which finds a Compose node by test tag through the view tree's semantics owner and invokes
 * its click action.
 */
package app.analytics

import dev.shorten.serveBackend
import dev.shorten.deviceOnline
import org.junit.Before
import dev.shorten.resolveNativeBuffersOnMainThread
import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.init.ShortenComponent
import app.paywall.configureStore
import backend.BackendServer
import com.amplitude.android.Amplitude
import com.amplitude.core.events.BaseEvent
import com.amplitude.core.platform.DestinationPlugin
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.FirebaseApp
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfos
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.VerificationResult
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.time.Duration
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.GregorianCalendar
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

/**
 * These shadows apply to every test in the class; the purchase-date test adds
 * StoreWithTwoPurchases on top of them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [FirebaseAnalyticsRecorder::class, AppsFlyerRecorder::class, FacebookAppEventsRecorder::class])
class TrackersFromStartTest {
    @Before
    fun resolveNativeBuffers() = resolveNativeBuffersOnMainThread()


    @After
    fun clearFirebase() = FirebaseApp.clearInstancesForTest()

    // J112, J113, J114, J115: a tap on the My List tab changes the destination, and each tracker's
    // SDK is handed the app's screen event with its parameters: Firebase a screen_view with the
    // screen's name and class, AppsFlyer the screen's name, Amplitude its mapped name, the last two
    // with the page the user came from.
    @Test
    fun aScreenChangeReachesEveryTracker() {
        val activity = launchMainActivity()
        // The generated component is the way to reach the app's own tracker instances, the same
        // ones its screens call.
        val component = activity.application.let { (it as App).generatedComponent() as ShortenComponent }
        // Amplitude: a plugin takes the place of its servers.
        val amplitude = Collections.synchronizedList(ArrayList<BaseEvent>())
        (AmplitudeEventTracker::class.java.getDeclaredField("amplitude").apply { isAccessible = true }
            .get(component.amplitudeEventTracker.get()) as Amplitude).add(object : DestinationPlugin() {
            // Each event is recorded and returned unchanged, so Amplitude's pipeline goes on with
            // the payload.
            override fun track(payload: BaseEvent): BaseEvent = payload.also { amplitude += it }
        })

        // The app starts on the home page, which is why every tracker later expects previousPage
        // to be "homepage".
        tap(activity, "mainScreenMyListTab")

        // The message lambda is evaluated only on timeout, and it then lists what each tracker had
        // received by that point.
        idleUntil({ "each tracker's event: Firebase $firebase, AppsFlyer $appsFlyer, Amplitude ${amplitude.map { it.eventType }}" }) {
            // All three conditions must hold at once, because each tracker's event arrives on its
            // own schedule.
            firebase.any { it.first == "screen_view" && it.second?.getString("screen_name") == "mylist_page" } && appsFlyer.any { it.first == "mylist_page" } &&
                amplitude.any { it.eventType == "myListShowed" }
        }
        // first() would throw if nothing matched, but the wait above guarantees a match.
        assertEquals("LIST", firebase.first { it.first == "screen_view" && it.second?.getString("screen_name") == "mylist_page" }.second!!.getString("screen_class"))
        // The whole map is compared, so AppsFlyer must receive exactly these two keys and no
        // others.
        assertEquals(mapOf("screen_class" to "LIST", "previousPage" to "homepage"), appsFlyer.first { it.first == "mylist_page" }.second)
        assertEquals("homepage", amplitude.first { it.eventType == "myListShowed" }.eventProperties!!["previousPage"])
    }

    // The store's purchase history reaches Firebase as the user's first and last transaction days.
    @Test
    @Config(shadows = [StoreWithTwoPurchases::class])
    fun purchaseDatesReachFirebaseAsUserProperties() {
        val app = deviceOnline()
        // The permission is granted before configureStore is called, so the store setup runs on a
        // device that has INTERNET.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
        configureStore()
        val component = app.generatedComponent() as ShortenComponent

        // runBlocking waits for the suspend call to finish. The tracker reads the shadowed
        // customer info and writes through FirebaseAnalyticsRecorder.setUserProperty into
        // userProperties.
        runBlocking { component.firebaseTracker.get().syncUserProperties() }

        // StoreWithTwoPurchases dates its two products 10 March and 20 November 2025. The earlier
        // date must come out as "2025-03-10" and the later one as "2025-11-20".
        assertEquals("2025-03-10", userProperties["firstTransactionDate"])
        assertEquals("2025-11-20", userProperties["lastTransactionDate"])
    }

    /**
     * Waits until a node with the tag exists in some Compose root, then reads the semantics tree
     * again and calls its OnClick action directly rather than sending touch events. The action!!
     * fails if the node has no click action.
     */
    private fun tap(activity: MainActivity, tag: String) {
        idleUntil({ "the tab $tag" }) { composeRoot(activity.window.decorView)?.semanticsOwner?.getAllSemanticsNodes(false)
            ?.any { it.config.getOrNull(SemanticsProperties.TestTag) == tag } == true }
        val item = composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(false)
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        item.config[SemanticsActions.OnClick].action!!.invoke()
    }

    companion object {
        /**
         * Set in serve() before any test runs and closed in stop() after the last one.
         */
        private lateinit var backend: BackendServer
        /**
         * These collections are synchronized because shadow callbacks may append to them off the
         * test thread while idleUntil reads them. They are never cleared, so they keep entries
         * from earlier tests.
         */
        val firebase: MutableList<Pair<String, Bundle?>> = Collections.synchronizedList(ArrayList())
        val appsFlyer: MutableList<Pair<String, Map<String, Any?>?>> = Collections.synchronizedList(ArrayList())
        val facebook: MutableList<Pair<String, Bundle?>> = Collections.synchronizedList(ArrayList())
        val userProperties: MutableMap<String, String?> = Collections.synchronizedMap(HashMap())
        /**
         * Filled by AppsFlyerRecorder.init with whatever listener the app passed to AppsFlyer.
         */
        var conversionListener: AppsFlyerConversionListener? = null

        @BeforeClass
        @JvmStatic
        fun serve() {
            backend = serveBackend()
        }

        @AfterClass
        @JvmStatic
        fun stop() = backend.close()
    }
}

/** MainActivity started directly on an online device (the App's start runs with it). */
internal fun launchMainActivity(): MainActivity {
    // setup() drives the activity through create, start and resume, so its first composition is in
    // place on return.
    val app = deviceOnline()
    return Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
}

/**
 * Checks done before each round, so a condition that already holds returns at once. Each round
 * runs 10 ms of main-looper time, then sleeps 20 ms of real time so background threads can
 * progress. Past a 20 000 ms deadline it throws an AssertionError naming what().
 */
internal fun idleUntil(what: () -> String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done()) {
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for ${what()}")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(20)
    }
}

/**
 * Depth-first search of the view tree that returns the first ViewRootForTest, or null when no
 * Compose root is attached yet.
 */
internal fun composeRoot(view: View): ViewRootForTest? {
    if (view is ViewRootForTest) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) composeRoot(view.getChildAt(i))?.let { return it }
    return null
}

// Firebase's measurement service and AppsFlyer's and Facebook's senders don't run in this host (no
// Play services, no servers): these take the SDKs' entry points and keep what the app handed them.
@Implements(FirebaseAnalytics::class)
class FirebaseAnalyticsRecorder {
    /**
     * Replaces FirebaseAnalytics.logEvent, so the event is only recorded and never sent.
     */
    @Implementation
    fun logEvent(name: String, params: Bundle?) {
        TrackersFromStartTest.firebase += name to params
    }

    @Implementation
    fun setUserProperty(name: String, value: String?) {
        TrackersFromStartTest.userProperties[name] = value
    }
}

/**
 * The shadow targets the SDK's internal class by name. Calls that reach its logEvent and init are
 * therefore recorded instead of running.
 */
@Implements(className = "com.appsflyer.internal.AFb1vSDK")
class AppsFlyerRecorder {
    @Implementation
    fun logEvent(context: Context, name: String, values: Map<String, Any?>?) {
        TrackersFromStartTest.appsFlyer += name to values
    }

    @Implementation
    fun init(key: String, listener: AppsFlyerConversionListener?, context: Context): AppsFlyerLib? {
        // The listener is kept so that a test can later deliver conversion data to it.
        TrackersFromStartTest.conversionListener = listener
        return null
    }
}

/**
 * Facebook events are recorded the same way as Firebase's, as a name paired with its Bundle.
 */
@Implements(AppEventsLogger::class)
class FacebookAppEventsRecorder {
    @Implementation
    fun logEvent(name: String, params: Bundle?) {
        TrackersFromStartTest.facebook += name to params
    }
}

/** Google Play's part, through the store SDK: a customer with two purchases, on 10 March and 20 November 2025. */
@Implements(Purchases::class)
class StoreWithTwoPurchases {
    @Implementation
    fun getCustomerInfo(callback: ReceiveCustomerInfoCallback) {
        val dates = mapOf(
            "shorten.weekly" to GregorianCalendar(2025, Calendar.MARCH, 10, 12, 0).time,
            "shorten.yearly" to GregorianCalendar(2025, Calendar.NOVEMBER, 20, 12, 0).time,
        )
        // The same date map is passed for both date arguments. The JSON supplies a minimal
        // subscriber object with empty subscriptions and entitlements.
        callback.onReceived(CustomerInfo(EntitlementInfos(emptyMap(), VerificationResult.NOT_REQUESTED), dates, dates, Date(), 3, Date(), "user", null, null,
            JSONObject("""{"subscriber":{"original_app_user_id":"user","first_seen":"2025-01-01T00:00:00Z","subscriptions":{},"non_subscriptions":{},"entitlements":{},"other_purchases":{}}}""")))
    }
}
