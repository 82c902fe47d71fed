/*
 * Drives AresXSplashManager, built through the app's DI module functions, against a loopback
 * HttpServer. The server returns fixed bodies for register, init and referrals and logs each path
 * with its Authorization header. The init and register status codes are fields, so a test can
 * force failures. startManager wires everything and starts the manager with a PayWall that has no
 * client and fixed attribution data. Tests then poll splashState or the call log against a
 * deadline and check call order, stored values and whether the error dialog was started.
 */
package com.teldetro.aresx.splash

import android.app.Application
import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import com.teldetro.aresx.core.helper.FirebaseLogger
import com.teldetro.aresx.core.helper.config.AresXConfigData
import com.teldetro.aresx.core.helper.config.AresXConfigObject
import com.teldetro.aresx.core.paywall.PayWall
import com.teldetro.aresx.core.paywall.UserTrackingData
import com.teldetro.aresx.di.AresXModule
import com.teldetro.aresx.di.NetworkModule
import com.teldetro.aresx.di.RepositoryModule
import com.teldetro.aresx.di.SplashManagerModule
import com.teldetro.aresx.network.domain.InitUseCase
import com.teldetro.aresx.network.domain.ReferralsUseCase
import com.teldetro.aresx.network.domain.RegisterUseCase
import java.net.InetSocketAddress
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// J5: the splash handshake register -> init -> referrals stores the token, the premium flag and
// the texts init sends, and the referrals call carries the token.
@RunWith(RobolectricTestRunner::class)
class AresXSplashManagerTest {
    private lateinit var server: HttpServer
    /**
     * Written by the server's handler thread and read by the test, hence synchronized. Entries are
     * the path plus the Authorization header, so null means no header was sent.
     */
    private val calls = Collections.synchronizedList(mutableListOf<String>())
    /**
     * JUnit creates a new instance for each test method, so these start at 200 every time. A test
     * sets them before startManager.
     */
    private var initStatus = 200
    private var registerStatus = 200

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        mapOf(
            "/api/register" to "{}",
            "/api/init" to """{"data":{"is_premium":1},"meta":{"api_token":"tok-1","user_language":{"code":"en","name":"English"},"updated_static_keys":{"HELLO":"Hello"}}}""",
            "/api/referrals" to """{"channel":"organic"}""",
        ).forEach { (path, body) ->
            server.createContext(path) { exchange ->
                calls.add("${exchange.requestURI.path} ${exchange.requestHeaders.getFirst("Authorization")}")
                val bytes = body.toByteArray()
                // The status is read from the fields at request time, so a value set before
                // startManager applies to every call to that path, retries included.
                exchange.sendResponseHeaders(
                    when (path) { "/api/init" -> initStatus; "/api/register" -> registerStatus; else -> 200 }, bytes.size.toLong()
                )
                exchange.responseBody.use { it.write(bytes) }
            }
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    private fun startManager(): Triple<AresXSplashManager, com.teldetro.aresx.core.helper.AresXUtils, com.teldetro.aresx.core.helper.localization.AresXLocalization> {
        val context: Context = RuntimeEnvironment.getApplication()
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionName = "1.0"
        // Points the global config at this test's server port.
        AresXConfigObject.configData = AresXConfigData(
            "device-1", "secure", baseApiUrl = "http://127.0.0.1:${server.address.port}/api/"
        )
        val store = AresXModule.provideAresXDataStore(context)
        val utils = AresXModule.provideAresXUtils(context, store)
        val localization = AresXModule.provideAresXLocalization(store)
        val network = NetworkModule()
        val client = network.providesOkHttpClient(
            network.provideCommonHeaderInterceptor(), network.provideHttpLoggingInterceptor(),
            network.provideResponseHeaderInterceptor(utils), network.provideAuthHeaderInterceptor(utils)
        )
        val api = network.providesNetworkApiService(network.providesRetrofit(network.provideMoshi(), client))
        val repository = RepositoryModule().provideNetworkRepository(api)
        val useCases = SplashManagerModule.provideSplashManagerUseCaseParams(
            RegisterUseCase(repository, Dispatchers.IO), InitUseCase(repository, Dispatchers.IO),
            ReferralsUseCase(repository, Dispatchers.IO)
        )
        val params = SplashManagerModule.provideSplashManagerParams(
            useCases, localization, utils, FirebaseLogger(FirebaseAnalytics.getInstance(context))
        )
        val manager = SplashManagerModule.provideSplashManagerModule(context, Gson(), params)
        // The handshake continues asynchronously after this call, which is why each test polls
        // with a deadline.
        manager.startManager("device-1", null, object : PayWall {
            override fun provideClient(): PayWall.Client? = null
            // The attribution callback answers at once with a fixed source and ad id.
            override fun provideTrackingService() = object : PayWall.TrackingService() {
                override fun initService(context: Context) = Unit
                override fun loadAttributionData(result: (UserTrackingData) -> Unit) =
                    result(UserTrackingData(attributions = mapOf("source" to "test"), gpsAdId = "gaid"))
            }
        })

        return Triple(manager, utils, localization)
    }

    // J5: init failing twice (one re-register between) ends with init false and the error dialog
    // started on the current activity.
    @Test
    fun initFailingTwiceShowsTheErrorDialog() {
        initStatus = 500
        val (manager, _, _) = startManager()
        // Waits up to ten seconds for the second init call. The extra 200 ms below lets the
        // manager act on that failure before the activity appears.
        val deadline = System.currentTimeMillis() + 10_000
        while (calls.count { it.startsWith("/api/init") } < 2 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        Thread.sleep(200)
        val activity = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // The activity is resumed only after both failures, so the assertion shows the dialog
        // reaches an activity that became current after the failure.
        AresXActivityLifecycleCallback.onActivityResumed(activity)

        // Register and init run twice with no referrals call, and no call carries a token.
        assertEquals(listOf("/api/register null", "/api/init null", "/api/register null", "/api/init null"), calls.toList())
        assertEquals(false, manager.splashState.value.init)
        assertEquals(AresXDialogActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    // A failed register ends with init false and the error dialog started on the current activity.
    @Test
    fun registerFailingShowsTheErrorDialog() {
        registerStatus = 500
        val activity = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // Here the activity is resumed before the manager starts, the opposite order to the
        // init-failure test.
        AresXActivityLifecycleCallback.onActivityResumed(activity)
        val (manager, _, _) = startManager()
        val deadline = System.currentTimeMillis() + 10_000
        // A non-null serviceException marks the failure, and the extra 200 ms lets the dialog
        // start land.
        while (manager.splashState.value.serviceException == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        Thread.sleep(200)
        val started = shadowOf(activity).nextStartedActivity
        // The activity pauses, so the next test's dialog finds its own.
        AresXActivityLifecycleCallback.onActivityPaused(activity)

        // A failed register stops the handshake: init is never called.
        assertEquals(listOf("/api/register null"), calls.toList())
        assertEquals(false, manager.splashState.value.init)
        assertEquals(AresXDialogActivity::class.java.name, started?.component?.className)
    }

    @Test
    fun firstStartRegistersInitsAndSendsReferrals() {
        val (manager, utils, localization) = startManager()
        val deadline = System.currentTimeMillis() + 10_000
        // referrals turning true is the last step, so the wait ends only after all three calls.
        while (!manager.splashState.value.referrals && System.currentTimeMillis() < deadline) Thread.sleep(20)

        assertTrue(manager.splashState.value.init)
        assertTrue(manager.splashState.value.referrals)
        // Only referrals carries Bearer tok-1, the token init returned, so the token is stored
        // between those two calls.
        assertEquals(listOf("/api/register null", "/api/init null", "/api/referrals Bearer tok-1"), calls.toList())
        assertEquals("tok-1", utils.readTokenHeader())
        // The 1 comes from is_premium in the init body.
        assertEquals(1, utils.readIsPremium())
        // HELLO comes from updated_static_keys in init's meta.
        assertEquals("Hello", localization.getStaticKeySync("HELLO"))
    }
}
