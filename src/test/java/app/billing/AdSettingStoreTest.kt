package app.billing

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthRepository
import app.model2.GainCoinSetting
import app.model2.SuccessResult
import backend.BackendServer
import com.google.gson.GsonBuilder
import com.google.gson.Strictness
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import dev.shorten.data.source.remote.ShortenService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// J44, J74: a rewarded ad watched for a series gains its coins on the server, the player gets the
// reward and the rights left; the home config's limits are stored and each watched ad is counted.
@RunWith(RobolectricTestRunner::class)
class AdSettingStoreTest {
    private val backend = BackendServer().start()
    private val service = Retrofit.Builder().baseUrl(backend.baseUrl)
        .client(OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer viewer").build()) }.build())
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setStrictness(Strictness.LENIENT).create())).build()
        .create(ShortenService::class.java)

    @After
    fun stop() = backend.close()

    @Test
    fun rewardedAdGainsCoinsAndIsCounted() = runBlocking {
        val repository = AuthRepository(service, AresXDataStore(ApplicationProvider.getApplicationContext<Context>()))
        val store = AdSettingStore(repository, 1)

        val setting = (store.fetchAdsByKey("s1") as SuccessResult).value as GainCoinSetting
        assertEquals(listOf(10, 1, 2), listOf(setting.reward, setting.usedSeriesRight, setting.seriesRightToWatchAd))
        assertEquals(30, backend.state.users.getValue("viewer").coins)

        store.saveAdSetting(10, 5)
        store.incrementSettingVersion()
        val stored = repository.flow().first()
        assertEquals(listOf(10, 5, 1), listOf(stored.coinRewardCount, stored.watchDailyLimit, stored.watchedCount))
    }
}
