package app.paywall.sheet

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthRepository
import app.billing.ProfileUseCase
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// Mission bind page: a malformed e-mail only shows the error; a valid one is sent to mission/bind and the page goes back.
@RunWith(RobolectricTestRunner::class)
class MissionBindViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val store = AresXDataStore(context)
    private val utils = AresXUtils(context, store).apply { storeUserToken("viewer-3") }
    private val backend = BackendServer().start()
    private val service = Retrofit.Builder().baseUrl(backend.baseUrl)
        .client(OkHttpClient.Builder().addInterceptor(AuthTokenInterceptor(AttributionState(utils))).build())
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setStrictness(Strictness.LENIENT).create())).build()
        .create(ShortenService::class.java)

    @After
    fun stop() = backend.close()

    @Test
    fun aValidEmailIsBoundAndThePageGoesBack() {
        val viewer = backend.state.user("viewer-3")
        val viewModel = MissionBindViewModel(AresXLocalization(store), AuthRepository(service, store),
            ProfileUseCase(UserRepository(service, CacheRepository(context, store), utils), 19))

        viewModel.process(OnEmailEntered("viewer@mail"))
        viewModel.process(OnSaveClicked("email", "bind_email"))
        assertTrue(viewModel.state.value.inputError)

        viewModel.process(OnEmailEntered("viewer@mail.test"))
        val effect = runBlocking {
            val next = async(Dispatchers.Unconfined) { withTimeout(10_000) { viewModel.effects.first() } }
            viewModel.process(OnSaveClicked("email", "bind_email"))
            while (!next.isCompleted) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            next.await()
        }
        assertEquals(BindCompleted, effect)
        assertEquals("viewer@mail.test", viewer.email)
        assertTrue(!viewModel.state.value.inputError && !viewModel.state.value.showProgress)
    }
}
