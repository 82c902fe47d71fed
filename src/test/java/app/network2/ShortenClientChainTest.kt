/*
 * Builds an OkHttp client with the auth interceptor ahead of the premium-state interceptor and a
 * Retrofit ShortenService over a local BackendServer. The test checks both directions: the stored
 * token reaches the server, which marks that user premium, and a response's premium state is
 * written to "isPremium" in the data store.
 */
package app.network2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import attribution.AttributionState
import backend.BackendServer
import com.google.gson.GsonBuilder
import com.google.gson.Strictness
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import data.model.request.PurchaseConfirmationRequest
import dev.shorten.data.source.remote.ShortenService
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// J124, J125: the app's OkHttp chain sends the stored token as Bearer and stores Premium-State.
@RunWith(RobolectricTestRunner::class)
class ShortenClientChainTest {
    @Test
    fun bearerTokenAndPremiumState() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val store = AresXDataStore(context)
        val utils = AresXUtils(context, store)
        // The token must be stored before any request. The server keys its user by it, and
        // getValue throws if "member-1" is absent.
        utils.storeUserToken("member-1")
        val backend = BackendServer().start()
        val client = OkHttpClient.Builder().addInterceptor(AuthTokenInterceptor(AttributionState(utils)))
            .addInterceptor(PremiumStateInterceptor(store)).build()
        val service = Retrofit.Builder().client(client).baseUrl(backend.baseUrl)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setStrictness(Strictness.LENIENT).create())).build()
            .create(ShortenService::class.java)
        // The purchase is confirmed first, so the following profile call answers with the premium
        // state.
        service.confirmPurchase(PurchaseConfirmationRequest("order-9", "shorten.yearly"))
        service.getProfile()
        // The store write may land after the call returns, so this polls up to 50 times, 20 ms
        // apart. return@repeat only skips that round's delay, so once the value is 1 the remaining
        // rounds finish at once.
        repeat(50) { if (store.getData("isPremium", 0).first() == 1) return@repeat; delay(20) }
        assertEquals(true, backend.state.users.getValue("member-1").premium)
        assertEquals(1, store.getData("isPremium", 0).first())
        backend.close()
    }
}
