package app.billing

import home.BackendRepository
import app.auth.AuthRepository
import app.model2.GainCoinSetting
import app.model2.SuccessResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// J44, J74: a rewarded ad watched for a series gains its coins on the server, the player gets the
// reward and the rights left; the home config's limits are stored and each watched ad is counted.
@RunWith(RobolectricTestRunner::class)
class AdSettingStoreTest : BackendRepository("viewer") {
    @Test
    fun rewardedAdGainsCoinsAndIsCounted() = runBlocking {
        val repository = AuthRepository(service, store)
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
