package app.billing

import app.download2.gainCoin
import app.auth.AuthRepository
import app.model.GainCoin
import app.model.PurchaseResult
import app.model2.AdSetting
import app.model2.GainCoinSetting
import app.model2.NullInvoker
import app.model2.foldResult
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import data.model.request.GainCoinRequest
import kotlinx.coroutines.flow.firstOrNull
import network.safeApiCall

class AdSettingStore(private val repository: AuthRepository, private val kind: Int = 0) {
    suspend fun saveAdSetting(coinCount: Int?, watchCount: Int?) {
        // Both values are required; if either is null the stored setting is left untouched rather
        // than partly updated.
        if (coinCount == null || watchCount == null) return
        // Until a setting is stored the flow gives an empty one; copy keeps the watch count and
        // time.
        val existing = repository.flow().firstOrNull() ?: return

        val updated = AdSetting.copy(existing,
            coinCount,
            watchCount, 0, 0L, 12
        )

        (repository.dataStore as AresXDataStore).putDataObject(
            "key_add_setting", updated
        )
    }
    suspend fun fetchAdsByKey(key: String) : PurchaseResult? {
        val request = GainCoinRequest(key)
        return foldResult(safeApiCall({ repository.gainCoin(request) }, { }), NullInvoker.INSTANCE, {
           (it as GainCoin?)?.toModelAds()
        }) as PurchaseResult?
    }

    // Counts one more watched ad and stamps the time it was watched.
    suspend fun incrementSettingVersion() {
        val existing = repository.flow().firstOrNull() ?: return

        val updated = AdSetting.copy(existing, 0, 0,
            existing.watchedCount + 1,
            System.currentTimeMillis(), 3
        )

        (repository.dataStore as AresXDataStore).putDataObject(
            "key_add_setting", updated
        )
    }

    // Marks that the AppsFlyer attribution has been passed on at this start.
    suspend fun setAttributionSent(sent: Boolean) {
        repository.dataStore.putData("attribution_sent", sent)
    }

}

/** The rewarded-ad gain as the player reads it: the reward and the ad rights used and left. */
fun GainCoin.toModelAds(): GainCoinSetting =
    GainCoinSetting(reward, usedTotalRight, usedSeriesRight, totalRightToWatchAd, seriesRightToWatchAd)
