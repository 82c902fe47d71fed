/*
 * Picks a backend paywall config per action. The DataStore flag paywall_<action>_is_first, true by
 * default, chooses the first or the next config. Shows are counted under paywall_<action>_count.
 * recordPaywallShown clears the flag, so later getPaywallConfig calls for that action return the
 * next config.
 */
package app.paywall3

import abbasi.android.filelogger.FileLogger
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import kotlinx.coroutines.flow.first

class PaywallController(
    private val backendPaywallManager: BackendPaywallManager,
    private val dataStore: AresXDataStore
) {
    fun getBackendPaywallData(action: String): BackendPaywallData? {
        return backendPaywallManager.getBackendPaywallData(action)
    }

    // DataStore functions
    suspend fun getPurchaseCount(action: String): Int {
        val key = "paywall_${action}_count"
        // The stored count, or 0 when none has been written.
        return dataStore.getData(key, 0).first() ?: 0
    }

    fun getPaywallConfig(action: String): PayWallConfig? {
        val paywalls = backendPaywallManager.getPaywallConfig(action)
        val isFirstPurchase = dataStore.getSyncData("paywall_${action}_is_first",true)

        val config = if (isFirstPurchase) {
            paywalls?.first
        } else {
            paywalls?.next
        }
        // Writes the action onto the returned config object itself.
        config?.action = action
        FileLogger.i("PaywallController", "getPaywallConfig for action '$action': $config")
        return config

    }
    suspend fun recordPaywallShown(action: String) {
        val count = getPurchaseCount(action)
        dataStore.putData("paywall_${action}_is_first",false)
        dataStore.putData("paywall_${action}_count", count + 1)
    }
}
