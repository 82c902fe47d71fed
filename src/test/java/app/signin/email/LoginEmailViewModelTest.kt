/*
 * Builds LoginEmailViewModel by hand against a local BackendServer and checks the e-mail step. A
 * malformed address sets the error flag, while a completed one makes the server record a code and
 * the view model emit NavigateToOtp. Two network stacks reach the same server: a Retrofit
 * ShortenService behind the user and auth repositories, and the NetworkModule and RepositoryModule
 * chain behind StaticKeysUseCase. The effect is collected by a coroutine started before the
 * Continue event, so it cannot be missed.
 */
package app.signin.email

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthRepository
import app.billing.ProfileUseCase
import app.billing.UserPrefsRepository
import app.localdata.CacheRepository
import backend.BackendServer
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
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
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// J109: a valid e-mail has the server mail a code and moves on to the OTP step; a malformed one shows the error.
@RunWith(RobolectricTestRunner::class)
class LoginEmailViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val store = AresXDataStore(context)
    private val utils = AresXUtils(context, store)
    /**
     * Started when the test instance is created and closed after each test.
     */
    private val backend = BackendServer().start()
    /**
     * Gson is set to lenient, so responses that strict parsing would reject still parse.
     */
    private val service = Retrofit.Builder().baseUrl(backend.baseUrl)
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setStrictness(Strictness.LENIENT).create())).build()
        .create(ShortenService::class.java)

    @After
    fun stop() = backend.close()

    @Test
    fun aValidAddressHasTheCodeSentAndOpensTheOtpStep() {
        // Points the config's API base URL at the local server before the NetworkModule chain is
        // built.
        AresXConfigObject.configData = AresXConfigData("device-1", "secure", baseApiUrl = backend.baseUrl)
        val localization = AresXLocalization(store)
        val network = NetworkModule()
        // Hand-wires the library's Retrofit client with its header, logging and auth interceptors,
        // as its modules provide them.
        val aresX = RepositoryModule().provideNetworkRepository(network.providesNetworkApiService(network.providesRetrofit(
            network.provideMoshi(), network.providesOkHttpClient(network.provideCommonHeaderInterceptor(),
                network.provideHttpLoggingInterceptor(), network.provideResponseHeaderInterceptor(utils),
                network.provideAuthHeaderInterceptor(utils)))))
        val staticKeys = StaticKeysUseCase(GetStaticKeysUseCase(aresX, Dispatchers.IO), SetAdLanguageUseCase(Dispatchers.IO),
            SetPaywallLanguageUseCase(utils, Dispatchers.IO), utils, localization, Dispatchers.IO)
        // The SDK gets an application id and client token and is initialized before
        // AppEventsLogger.newLogger is called for the view model.
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        FacebookSdk.sdkInitialize(context)
        val viewModel = LoginEmailViewModel(localization, store, utils,
            ProfileUseCase(UserRepository(service, CacheRepository(context, store), utils), 1),
            AppEventsLogger.newLogger(context), staticKeys, UserPrefsRepository(store), AuthRepository(service, store))

        viewModel.process(OnContinueClicked("viewer@example"))
        // The error flag is already set when the call returns, since no waiting comes between.
        assertTrue(viewModel.state.value.isError)

        viewModel.process(OnEmailEntered("viewer@mail.test"))
        viewModel.process(OnTagClicked("@example.com"))
        assertEquals("viewer@example.com", viewModel.state.value.email)
        val effect = runBlocking {
            // Dispatchers.Unconfined makes the collector subscribe at once, before the event below
            // is processed; the timeout bounds the wait at 10 seconds.
            val next = async(Dispatchers.Unconfined) { withTimeout(10_000) { viewModel.effect.first() } }
            viewModel.process(OnContinueClicked(viewModel.state.value.email))
            // Idling the main looper every 20 ms lets main-thread work run while the request
            // completes.
            while (!next.isCompleted) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            next.await()
        }
        // The effect carries the completed address and 0.
        assertEquals(NavigateToOtp("viewer@example.com", 0), effect)
        // The server recorded a code for that address, and the error flag was cleared.
        assertTrue(backend.state.otpCodes["viewer@example.com"] != null)
        assertTrue(!viewModel.state.value.isError)
    }
}
