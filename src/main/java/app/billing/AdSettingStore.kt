package app.billing

import app.coroutine.safeCall
import app.download2.RemoteCallContinuation
import app.model.PurchaseResult
import app.model2.NullInvoker
import app.repository.AuthRepository
import com.bumptech.glide.g0
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import data.model.request.GainCoinRequest
import kotlinx.coroutines.flow.firstOrNull

class AdSettingStore(private val repository: AuthRepository) {
    suspend fun saveAdSetting(coinCount: Int?, watchCount: Int?) {
        // Both values are required; if either is null the stored setting is left untouched rather
        // than partly updated.
        if (coinCount == null || watchCount == null) return
        // Without a stored setting there is nothing to copy, so nothing is written; copy keeps all
        // other fields.
        val existing = repository.flow().firstOrNull() ?: return

        val updated = existing.copy(
            coinRewardCount = coinCount,
            watchDailyLimit = watchCount
        )

        (repository.dataStore as AresXDataStore).putDataObject(
            "key_add_setting", updated
        )
    }
    suspend fun fetchAdsByKey(key: String) : PurchaseResult? {
        val request = GainCoinRequest(key)
        return safeCall({ repository.gainCoin(request) }, RemoteCallContinuation(2, 4, null)).g0(NullInvoker, {
           it.toModelAds()
        })
    }

    // Counts one more watched ad and stamps the time it was watched.
    suspend fun incrementSettingVersion() {
        // If no setting has been stored yet, the watch is not counted.
        val existing = repository.flow().firstOrNull() ?: return

        val updated = existing.copy(
            watchedCount = existing.watchedCount + 1,
            lastWatchedTime = System.currentTimeMillis()
        )

        (repository.dataStore as AresXDataStore).putDataObject(
            "key_add_setting", updated
        )
    }

}
