package app.profile

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthRepository
import app.billing.ProfileUseCase
import app.billing.UserPrefsRepository
import app.events.EventsLocalization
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
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// J98: the app settings' notification toggle is sent to the server and shown.
@RunWith(RobolectricTestRunner::class)
class ProfileViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val store = AresXDataStore(context)
    private val utils = AresXUtils(context, store).apply { storeUserToken("viewer-7") }
    private val backend = BackendServer().start()
    private val service = Retrofit.Builder().baseUrl(backend.baseUrl)
        .client(OkHttpClient.Builder().addInterceptor(AuthTokenInterceptor(AttributionState(utils))).build())
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setStrictness(Strictness.LENIENT).create())).build()
        .create(ShortenService::class.java)

    @After
    fun stop() = backend.close()

    private fun waitFor(check: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun theNotificationToggleIsKeptByTheServer() {
        val viewer = backend.state.user("viewer-7")
        val repository = UserRepository(service, CacheRepository(context, store), utils)
        val viewModel = ProfileViewModel(AresXLocalization(store), utils, ProfileUseCase(repository, 9),
            ProfileUseCase(repository, EventsLocalization()), AuthRepository(service, store), UserPrefsRepository(store, 2))
        // The stored profile's setting is sent back once it has been fetched; the toggles come after.
        waitFor { "PUT /api/profile" in backend.requests && viewModel.state.value.profile != null }

        // The server's setting (off) is shown; switching on, then off, each reaches the server.
        assertEquals(false, viewModel.state.value.notificationAllowed)
        viewModel.onEvent(UpdateNotification(true))
        waitFor { viewModel.state.value.notificationAllowed && viewer.notificationStatus == 1 }
        assertEquals(1, viewer.notificationStatus)
        assertEquals(true, viewModel.state.value.notificationAllowed)

        viewModel.onEvent(UpdateNotification(false))
        waitFor { !viewModel.state.value.notificationAllowed && viewer.notificationStatus == 0 }
        assertEquals(0, viewer.notificationStatus)
        assertEquals(false, viewModel.state.value.notificationAllowed)
    }
}
