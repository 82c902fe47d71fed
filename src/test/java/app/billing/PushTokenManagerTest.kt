package app.billing

import app.ui.bridge.TypedWrapper
import backend.BackendServer
import com.google.gson.GsonBuilder
import com.google.gson.Strictness
import dev.shorten.data.source.remote.ShortenService
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// J12: a refreshed FCM token is uploaded to the backend (PUT devices/savepushtoken) for the user.
@RunWith(RobolectricTestRunner::class)
class PushTokenManagerTest {
    @Test
    fun refreshedTokenReachesTheServer() {
        val backend = BackendServer().start()
        // Lenient Gson accepts whatever the server's responses contain.
        val service = Retrofit.Builder().baseUrl(backend.baseUrl)
            .client(OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer viewer").build()) }.build())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setStrictness(Strictness.LENIENT).create())).build()
            .create(ShortenService::class.java)
        try {
            PushTokenManager(TypedWrapper(service)).registerToken("fcm-token-7")
            // Polls up to 250 × 20 ms, which is 5 s, and stops sleeping once the token appears.
            repeat(250) { if (backend.state.users["viewer"]?.pushToken == null) Thread.sleep(20) }
            assertEquals("fcm-token-7", backend.state.users.getValue("viewer").pushToken)
        } finally {
            // The server is closed even when the assertion fails.
            backend.close()
        }
    }
}
