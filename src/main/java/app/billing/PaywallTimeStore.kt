package app.billing

import app.localdata.CacheRepository
import kotlinx.coroutines.flow.Flow

/**
 * The use cases over the cached user prefs; kind tells which one the graph built.
 */
class PaywallTimeStore(val repository: CacheRepository, val kind: Int) {
    /**
     * Stores the caller's timestamp as given; no clock is read here.
     */
    suspend fun saveLastPaywallTime(time: Long) {
        repository.dataStore.putData("last_app_open_paywall_time", time)
    }

    /**
     * Kind 7: saves the chosen language code under "language".
     */
    suspend operator fun invoke(code: String) {
        repository.dataStore.putData("language", code)
    }

    /**
     * Kind 4: the invitation code kept in the data store; null when none is kept.
     */
    suspend fun readInviteCode(): String? = repository.getInvitationCode()

    /**
     * Kind 0: the CDN address that relative image paths are put after, as the remote config
     * stored it; empty until it has.
     */
    operator fun invoke(): Flow<String> = repository.dataStore.getData("base_cdn_url", "")

    // The names the screens read the CDN address and the cached prefs by.
    fun cdnFlow(): Flow<String> = invoke()

    val localDataSource: CacheRepository get() = repository
}
