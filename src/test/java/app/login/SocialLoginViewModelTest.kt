package app.login

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthRepository
import app.billing.PaywallTimeStore
import app.events.Analytics
import app.localdata.CacheRepository
import app.network2.AuthTokenInterceptor
import attribution.AttributionState
import backend.BackendServer
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.gson.GsonBuilder
import com.google.gson.Strictness
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import dev.shorten.data.source.remote.ShortenService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// J107, J108: a TikTok token from the event bus signs in at the server, the account's token is kept
// and the sign-in screen is told to move on.
@RunWith(RobolectricTestRunner::class)
class SocialLoginViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val store = AresXDataStore(context)
    private val utils = AresXUtils(context, store)
    private val backend = BackendServer().start()
    private val service = Retrofit.Builder().baseUrl(backend.baseUrl)
        .client(OkHttpClient.Builder().addInterceptor(AuthTokenInterceptor(AttributionState(utils))).build())
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setStrictness(Strictness.LENIENT).create())).build()
        .create(ShortenService::class.java)

    @After
    fun stop() = backend.close()

    @Test
    fun aTikTokTokenFromTheBusSignsIn() {
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        FacebookSdk.sdkInitialize(context)
        val auth = AuthRepository(service, store)
        val viewModel = SocialLoginViewModel(AresXLocalization(store), store, utils, auth, AppEventsLogger.newLogger(context),
            PaywallTimeStore(CacheRepository(context, store), 6), auth)

        val effect = runBlocking {
            val next = async(Dispatchers.Unconfined) { withTimeout(10_000) { viewModel.uiEffect.first() } }
            Analytics.post(Analytics.TIKTOK_LOGIN, "tt-token")
            while (!next.isCompleted) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            next.await()
        }
        assertEquals(FetchCompleted(HOME_ROUTE), effect)
        val token = runBlocking { store.getData("api_token", "").first() }
        assertEquals("tiktok:tt-token", backend.state.users[token]?.socialProvider)
    }
}
