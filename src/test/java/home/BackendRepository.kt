package home

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.localdata.CacheRepository
import app.network2.AuthTokenInterceptor
import attribution.AttributionState
import backend.BackendServer
import com.google.gson.GsonBuilder
import com.google.gson.Strictness
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import data.repository.UserRepository
import dev.shorten.data.source.remote.ShortenService
import okhttp3.OkHttpClient
import org.junit.After
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The content tests' ground: the backend stand-in and the app's repository over it, as the graph
 * joins them, for the user [token] stands for (none: no stored user). Tests hold one or extend it.
 */
open class BackendRepository(private val token: String? = "viewer-1") : AutoCloseable {
    val context = ApplicationProvider.getApplicationContext<Context>()
    val store = AresXDataStore(context)
    val utils = AresXUtils(context, store).apply { token?.let(::storeUserToken) }
    val localization = AresXLocalization(store)
    val backend = BackendServer().start()
    val service = Retrofit.Builder().baseUrl(backend.baseUrl)
        .client(OkHttpClient.Builder().addInterceptor(AuthTokenInterceptor(AttributionState(utils))).build())
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setStrictness(Strictness.LENIENT).create())).build()
        .create(ShortenService::class.java)
    val cache = CacheRepository(context, store)
    val repository = UserRepository(service, cache, utils)
    val user get() = backend.state.user(token!!)

    /** Runs the main looper (the view models' scope) until [done] holds or about [seconds] pass. */
    fun idleUntil(seconds: Int = 5, done: () -> Boolean) {
        repeat(seconds * 50) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(20) }
    }

    @After
    override fun close() = backend.close()
}
