package app.paywall3

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.download2.BackendPaywallRepository
import backend.BackendServer
import com.google.gson.GsonBuilder
import com.google.gson.Strictness
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import dev.shorten.data.source.remote.ShortenService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// J84: the backend's paywalls are loaded by flow with their memberships and coin packs; the first
// config is picked for a placement and each show is counted.
@RunWith(RobolectricTestRunner::class)
class BackendPaywallManagerTest {
    private val backend = BackendServer().start()
    private val service = Retrofit.Builder().baseUrl(backend.baseUrl)
        .client(OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer viewer").build()) }.build())
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setStrictness(Strictness.LENIENT).create())).build()
        .create(ShortenService::class.java)

    @After
    fun stop() = backend.close()

    @Test
    fun loadsPaywallsAndCountsShows() = runBlocking {
        val manager = BackendPaywallManager(BackendPaywallRepository(service))
        manager.refresh()
        withTimeout(10_000) { while (manager.getPaywallConfig("store") == null) Thread.sleep(20) }

        val controller = PaywallController(manager, AresXDataStore(ApplicationProvider.getApplicationContext<Context>()))
        val config = controller.getPaywallConfig("store")!!
        assertEquals(listOf("shorten.weekly", "shorten.yearly"), config.membershipProducts.map { it.productCode })
        assertEquals(listOf(100, 300), config.consumableProducts.map { it.coinCount })
        assertEquals("store", config.action)

        controller.recordPaywallShown("store")
        assertEquals(1, controller.getPurchaseCount("store"))
    }
}
