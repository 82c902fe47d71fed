package app.invite

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.billing.PaywallTimeStore
import app.billing.ProfileUseCase
import app.billing.UserPrefsRepository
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

// J104: the invite screen shows the viewer's own code, and redeeming a friend's code is kept by the server.
@RunWith(RobolectricTestRunner::class)
class InviteViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val store = AresXDataStore(context)
    private val utils = AresXUtils(context, store).apply { storeUserToken("viewer-7") }
    private val backend = BackendServer().start()
    private val service = Retrofit.Builder().baseUrl(backend.baseUrl)
        .client(OkHttpClient.Builder().addInterceptor(AuthTokenInterceptor(AttributionState(utils))).build())
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setStrictness(Strictness.LENIENT).create())).build()
        .create(ShortenService::class.java)
    private val cache = CacheRepository(context, store)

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
    fun showsTheOwnCodeAndRedeemsAFriendsCode() {
        val friend = backend.state.user("friend-token")
        val viewer = backend.state.user("viewer-7")
        val repository = UserRepository(service, cache, utils)
        val viewModel = InviteViewModel(store, AresXLocalization(store), PaywallTimeStore(cache, 4), ProfileUseCase(repository, 6),
            ProfileUseCase(repository, store), ProfileUseCase(repository, 7), UserPrefsRepository(store))

        viewModel.process(InviteOpened)
        waitFor { viewModel.state.value.inviteCode != null && !viewModel.state.value.loading }
        assertEquals(viewer.inviteCode, viewModel.state.value.inviteCode)

        viewModel.process(RedeemCodeEntered(friend.inviteCode))
        viewModel.process(RedeemClicked)
        waitFor { viewModel.state.value.isRedeemCodeEnabled == false }
        assertEquals(false, viewModel.state.value.isRedeemCodeEnabled)
        assertEquals(friend.inviteCode, viewer.usedInviteCode)
        assertEquals(1, friend.invitees)
    }
}
