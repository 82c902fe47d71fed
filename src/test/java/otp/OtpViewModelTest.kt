/*
 * Runs the OTP view model against a BackendServer started on loopback, with the Retrofit
 * ShortenService, the user repository and the AresX network stack wired by hand. The first test
 * asks for a code and reads the code the server stored for the e-mail. It then sends a wrong code
 * and the right one, and checks the error state, the saved token and the server's users. The
 * second test checks that a code with a space inside never reaches the server.
 */
package otp

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.billing.ProfileUseCase
import app.localdata.CacheRepository
import backend.BackendServer
import com.google.gson.GsonBuilder
import com.google.gson.Strictness
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.config.AresXConfigData
import com.teldetro.aresx.core.helper.config.AresXConfigObject
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import com.teldetro.aresx.di.NetworkModule
import com.teldetro.aresx.di.RepositoryModule
import com.teldetro.aresx.network.domain.GetStaticKeysUseCase
import com.teldetro.aresx.network.domain.SetAdLanguageUseCase
import com.teldetro.aresx.network.domain.SetPaywallLanguageUseCase
import com.teldetro.aresx.network.domain.StaticKeysUseCase
import data.repository.UserRepository
import dev.shorten.data.source.remote.ShortenService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// J110: the OTP step checks the code the server mailed; a wrong code shows the error, the right one logs in.
@RunWith(RobolectricTestRunner::class)
class OtpViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val store = AresXDataStore(context)
    private val utils = AresXUtils(context, store)
    /**
     * start() registers the handlers and returns the server itself, so this property holds a
     * running server, and stop() closes it after each test.
     */
    private val backend = BackendServer().start()
    /**
     * The lenient Gson lets the converter read JSON that a strict reader would refuse.
     * ShortenService's calls go to the server's /api/ base URL.
     */
    private val service = Retrofit.Builder().baseUrl(backend.baseUrl)
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setStrictness(Strictness.LENIENT).create())).build()
        .create(ShortenService::class.java)
    private val repository = UserRepository(service, CacheRepository(context, store), utils)

    @After
    fun stop() = backend.close()

    /**
     * Runs pending main-looper work and then checks, up to 100 times with a 50 ms sleep between
     * tries, about five seconds in all. If the check never passes, it returns quietly and the
     * assertions after it report the failure.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(50)
        }
    }

    private fun viewModel(): OtpViewModel {
        // AresXConfigObject holds global state, so it is pointed at this test's server each time a
        // view model is built.
        AresXConfigObject.configData = AresXConfigData("device-1", "secure", baseApiUrl = backend.baseUrl)
        val localization = AresXLocalization(store)
        val network = NetworkModule()
        // The AresX repository is built through the modules' provider methods, innermost first:
        // the interceptors, the OkHttp client, Retrofit, the API service and then the repository.
        val aresX = RepositoryModule().provideNetworkRepository(network.providesNetworkApiService(network.providesRetrofit(
            network.provideMoshi(), network.providesOkHttpClient(network.provideCommonHeaderInterceptor(),
                network.provideHttpLoggingInterceptor(), network.provideResponseHeaderInterceptor(utils),
                network.provideAuthHeaderInterceptor(utils)))))
        val staticKeys = StaticKeysUseCase(GetStaticKeysUseCase(aresX, Dispatchers.IO), SetAdLanguageUseCase(Dispatchers.IO),
            SetPaywallLanguageUseCase(utils, Dispatchers.IO), utils, localization, Dispatchers.IO)
        return OtpViewModel(localization, store, utils, ProfileUseCase(repository, 14), ProfileUseCase(repository, 1), staticKeys)
    }

    @Test
    fun theRightCodeLogsInAndAWrongOneShowsTheError() {
        val viewModel = viewModel()
        val email = "viewer@example.com"

        // The server's email endpoint stores a fresh code for the address in otpCodes. The request
        // runs asynchronously, so the test waits until that code appears.
        viewModel.process(OnSendAgainClicked(email))
        waitFor { backend.state.otpCodes[email] != null }
        val code = backend.state.otpCodes.getValue(email)

        // The server issues codes from 100000 to 999999, so code + 1 (for example 123456 becomes
        // 123457) never matches the stored code, and the server's check rejects it.
        viewModel.process(OnLoginClicked(email, (if (code == 9999) 1000 else code + 1).toString()))
        waitFor { viewModel.state.value.inputError && !viewModel.state.value.showProgress }
        assertEquals("Invalid Token", viewModel.state.value.errorMessage)

        viewModel.process(OnLoginClicked(email, code.toString()))
        waitFor { !viewModel.state.value.inputError && !viewModel.state.value.showProgress }
        // A successful login saves the token under api_token. first() takes the store's current
        // value, which is "" if nothing was saved.
        val token = runBlocking { store.getData("api_token", "").first() }
        // The server keys its users by token, so the saved token must lead to the user with this
        // e-mail.
        assertEquals(email, backend.state.users[token]?.email)
        // The server removes a matched code from otpCodes, so the same code cannot log in twice.
        assertTrue(backend.state.otpCodes[email] == null)
    }

    // A code with a space inside is refused as an invalid token, and nothing is sent to log in.
    @Test
    fun aCodeWithASpaceInsideShowsTheError() {
        val viewModel = viewModel()
        viewModel.process(OnLoginClicked("viewer@example.com", "12 34"))
        waitFor { !viewModel.state.value.showProgress }
        assertEquals("Invalid Token", viewModel.state.value.errorMessage)
        assertTrue(viewModel.state.value.inputError && !viewModel.state.value.showProgress)
        assertTrue(backend.requests.toString(), backend.requests.none { it.endsWith("otp-code") })
    }
}
