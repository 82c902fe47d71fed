package app.consent

import org.junit.Before
import dev.shorten.resolveNativeBuffersOnMainThread
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.google.android.ump.ConsentInformation
import com.google.firebase.FirebaseApp
import dev.shorten.App
import dev.shorten.ui.presentation.activity.main.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

// J6: the consent the splash asks UMP for decides whether the ad SDK, which the main screen
// starts, may request ads (AdManager.loadAd asks for both).
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ConsentFromStartTest {
    @Before
    fun resolveNativeBuffers() = resolveNativeBuffersOnMainThread()


    @After
    fun clearFirebase() = FirebaseApp.clearInstancesForTest()

    @Test
    fun consentStillRequiredKeepsAdsOff() {
        val main = startToMain()
        val ads = main.settings
        idleUntil({ "the ad SDK start" }) { ads.sdkInitialized }

        assertEquals(ConsentInformation.ConsentStatus.REQUIRED, main.ump.consentState.value.status)
        assertFalse(ads.consentGranted)
    }

    @Test
    fun consentGivenEarlierLetsAdsRun() {
        // The user answered UMP's form on an earlier run.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("ump_consent", Context.MODE_PRIVATE)
            .edit().putInt("consent_status", ConsentInformation.ConsentStatus.OBTAINED).commit()
        val main = startToMain()
        val ads = main.settings
        // The ad SDK starts and may request ads.
        idleUntil({ "the ad SDK start with consent (${main.ump.consentState.value}, started ${ads.sdkInitialized})" }) {
            ads.sdkInitialized && ads.consentGranted
        }
        assertTrue(main.ump.consentState.value.canRequestAdsValue)
    }

    // Launches the launcher activity as Android does and follows it to the main screen.
    private fun startToMain(): MainActivity {
        val app = ApplicationProvider.getApplicationContext<App>()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        var intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            if (activity is MainActivity) return activity
            var next: Intent? = null
            idleUntil({ "${activity.javaClass.simpleName} to start the next screen" }) {
                next = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
                next != null
            }
            intent = next!!
        }
    }

    private fun idleUntil(what: () -> String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for ${what()}")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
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
