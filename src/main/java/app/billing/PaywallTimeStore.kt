package app.billing

import app.localdata.CacheRepository

class PaywallTimeStore(private val localDataSource: CacheRepository) {
    /**
     * Stores the caller's timestamp as given; no clock is read here.
     */
    suspend fun saveLastPaywallTime(time: Long) {
        localDataSource.dataStore.putData("last_app_open_paywall_time", time)
    }
}
