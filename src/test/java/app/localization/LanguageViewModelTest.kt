/*
 * Tests the language choice end to end against a local backend server. The AresX config points at
 * the server, and the AresX network stack is built by hand from NetworkModule and
 * RepositoryModule: an OkHttp client with its interceptors, then Moshi Retrofit, then the network
 * repository. The static keys use case sits on that stack, while a separate Gson-based
 * ShortenService feeds the profile use case. The user starts as premium and Spanish is chosen; the
 * main looper then runs until premium reads 0 and the progress is hidden. Finally the test checks
 * the saved language, a translated key, the premium flag and the requests.
 */
package app.localization

import android.content.Context
import android.os.Looper
import app.billing.PaywallTimeStore
import app.billing.ProfileUseCase
import app.billing.UserPrefsRepository
import app.localdata.CacheRepository
import app.model3.LanguageItem
import backend.BackendServer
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
import dev.shorten.ui.presentation.language.LanguageEvent
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// J99: choosing a language saves it, fetches that language's texts from the AresX static keys and
// resets the premium flag until the server confirms it again.
@RunWith(RobolectricTestRunner::class)
class LanguageViewModelTest {
    @Test
    fun selectingALanguageLoadsItsTextsAndResetsPremium() {
        // use closes the server when the block ends, even when an assertion throws.
        BackendServer().start().use { server ->
            AresXConfigObject.configData = AresXConfigData("device-1", "secure", baseApiUrl = server.baseUrl)
            val context: Context = RuntimeEnvironment.getApplication()
            val store = AresXDataStore(context)
            val utils = AresXUtils(context, store)
            val localization = AresXLocalization(store)
            val network = NetworkModule()
            val client = network.providesOkHttpClient(
                network.provideCommonHeaderInterceptor(), network.provideHttpLoggingInterceptor(),
                network.provideResponseHeaderInterceptor(utils), network.provideAuthHeaderInterceptor(utils)
            )
            val repository = RepositoryModule().provideNetworkRepository(
                network.providesNetworkApiService(network.providesRetrofit(network.provideMoshi(), client))
            )
            // Every use case runs on Dispatchers.IO, so its work happens off the main looper, and
            // the loop below has to wait in real time as well as idle the looper.
            val staticKeys = StaticKeysUseCase(
                GetStaticKeysUseCase(repository, Dispatchers.IO), SetAdLanguageUseCase(Dispatchers.IO),
                SetPaywallLanguageUseCase(utils, Dispatchers.IO), utils, localization, Dispatchers.IO
            )
            val service = Retrofit.Builder().baseUrl(server.baseUrl).addConverterFactory(GsonConverterFactory.create())
                .build().create(ShortenService::class.java)
            val cache = CacheRepository(context, store)
            val premium = UserPrefsRepository(store)
            // Premium starts at 1 so that its reset to 0 can be observed.
            store.putSyncData("isPremium", 1)
            val viewModel = LanguageViewModel(
                localization, utils, PaywallTimeStore(cache, 0), staticKeys, premium,
                ProfileUseCase(UserRepository(service, cache), 0)
            )

            viewModel.process(LanguageEvent.OnSelectLanguage(LanguageItem("Español", "es")))
            val deadline = System.currentTimeMillis() + 10_000
            // The loop stops once premium reads 0 and the progress is gone, or after 10 seconds;
            // checking only one of the two could stop it while the other part of the work is still
            // running.
            while (System.currentTimeMillis() < deadline &&
                (utils.readIsPremium() != 0 || viewModel.state.value.showProgress)) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }

            assertEquals("es", utils.getLanguage())
            assertEquals("Venganza", localization.getStaticKeySync("category_revenge"))
            assertEquals(0, utils.readIsPremium())
            // Only the static keys request is allowed, so any request from the profile use case
            // during the selection makes the test fail.
            assertEquals(listOf("GET /api/statickeys"), server.requests.toList())
        }
    }
}
