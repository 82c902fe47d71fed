package network

import app.model2.ErrorResult
import app.model2.NullInvoker
import app.model2.SuccessResult
import app.model2.foldResult
import backend.BackendServer
import com.google.gson.GsonBuilder
import com.google.gson.Strictness
import data.model.request.PurchaseConfirmationRequest
import dev.shorten.data.source.remote.ShortenService
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// J123: the app's calls over the API come back as results: an unpaid episode fails with the
// server's status, a coin pack pays for it, and the episode stays unlocked.
@RunWith(RobolectricTestRunner::class)
class SafeApiCallTest {
    private val backend = BackendServer().start()
    private val service = Retrofit.Builder().baseUrl(backend.baseUrl)
        .client(OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer viewer").build()) }.build())
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setStrictness(Strictness.LENIENT).create())).build()
        .create(ShortenService::class.java)

    @After
    fun stop() = backend.close()

    @Test
    fun coinsUnlockAnEpisodeOnce() = runBlocking {
        val unpaid = safeApiCall({ service.payEpisode("s1", "s1-s1-e4") }, { })
        assertEquals(402, (unpaid as ErrorResult).code)
        assertNull(foldResult(unpaid, NullInvoker.INSTANCE) { it })

        safeApiCall({ service.confirmPurchase(PurchaseConfirmationRequest("order-1", "shorten.coins.100")) }, { })
        assertTrue(safeApiCall({ service.payEpisode("s1", "s1-s1-e4") }, { }) is SuccessResult)
        safeApiCall({ service.payEpisode("s1", "s1-s1-e4") }, { })
        assertEquals(20 + 100 - 30, backend.state.users.getValue("viewer").coins)
    }
}
