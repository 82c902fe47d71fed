/*
 * Drives AdManager's rewarded-ad listener the way AppLovin would and checks three effects of one
 * reward. The manager's AdListener2 receives an AdRewardedEvent for the ad unit and placement, the
 * analytics manager receives a RewardedAd carrying the same event, and the watched count read
 * through AuthRepository reaches 1. The repository talks to a local BackendServer, and the
 * Facebook SDK is set up first because the manager takes an AppEventsLogger.
 */
package app.ads4

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics.events.AnalyticsEventManager
import app.analytics.events.EventHandler
import app.analytics.events.RewardedAd
import app.analytics.events.ScreenTracker
import app.auth.AuthRepository
import app.billing.AdSettingStore
import backend.BackendServer
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxReward
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import dev.shorten.data.source.remote.ShortenService
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// J80, J44: a rewarded ad's reward, as AppLovin calls the app's listener, reaches the manager's
// listeners and the analytics trackers and counts one more watched ad in the stored ad setting.
@RunWith(RobolectricTestRunner::class)
class RewardedAdListenerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Started when the test instance is built; JUnit builds one instance per test method, so each
     * test gets its own server, and stop closes it.
     */
    private val backend = BackendServer().start()

    @After
    fun stop() = backend.close()

    /**
     * Builds an interface proxy that answers each call by method name from the pairs, ignoring
     * arguments, and answers null for any name not listed. For example, getAmount returns 1.
     */
    private inline fun <reified T> fake(vararg answers: Pair<String, Any?>): T {
        val map = mapOf(*answers)
        return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> map[method.name] } as T
    }

    @Test
    fun rewardReachesListenersAndIsCounted() {
        val store = AresXDataStore(context)
        val service = Retrofit.Builder().baseUrl(backend.baseUrl).addConverterFactory(GsonConverterFactory.create()).build()
            .create(ShortenService::class.java)
        val repository = AuthRepository(service, store)
        val settings = AdSettingStore(repository, 1)
        // Runs to completion before the manager is built, so the ad setting is already stored when
        // the reward arrives.
        runBlocking { settings.saveAdSetting(10, 5) }
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        FacebookSdk.sdkInitialize(context)
        val manager = AdManager(settings, AresXUtils(context, store), store, AppEventsLogger.newLogger(context))
        val tracked = mutableListOf<Any>()
        // The analytics manager is global state: swapping in one whose only handler records events
        // lets the test see every tracked event.
        ScreenTracker.analyticsEventManager = AnalyticsEventManager(setOf(EventHandler { event, _ -> tracked.add(event) }))
        val events = mutableListOf<AdEvent2?>()
        manager.addListener(object : AdListener2 {
            override fun onEvent(event: AdEvent2?) { events.add(event) }
        })

        manager.rewardedAdListener.onUserRewarded(
            fake<MaxAd>("getAdUnitId" to "unit-1", "getPlacement" to "episode", "getRevenue" to 0.0),
            fake<MaxReward>("getAmount" to 1, "getLabel" to "coins"),
        )

        assertEquals(AdRewardedEvent(AdUnit("unit-1", "episode")), events.last())
        assertEquals(AdRewardedEvent(AdUnit("unit-1", "episode")), tracked.filterIsInstance<RewardedAd>().last().adEvent)
        // The count is written asynchronously. Up to 50 times, the loop runs the main looper's
        // queued work, reads the first value from the repository's flow, stops at 1, and otherwise
        // sleeps 20 ms, so the wait is about a second plus idle time.
        var watched = 0
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            watched = runBlocking { repository.flow().first().watchedCount }
            if (watched == 1) break
            Thread.sleep(20)
        }
        assertEquals(1, watched)
    }
}
