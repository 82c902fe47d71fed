package app.billing

import app.model2.NavigationNotification
import com.google.gson.reflect.TypeToken
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class UserPrefsRepository(
    val dataStore: AresXDataStore,
    // The graph builds one per use case; the number tells which, and no member reads it.
    val kind: Int = 0,
) {

    // The premium flag is stored as an integer.
    fun observeIsPremium(): Flow<Boolean> =
        dataStore
            .getData("isPremium", 0).distinctUntilChanged().map { it == 1 }

    // The name the main screen's work reads it by.
    fun isPremiumFlow(): Flow<Boolean> = observeIsPremium()

    suspend fun updateIsPremium(isPremium: Boolean) {
        dataStore.putData("isPremium", if (isPremium) 1 else 0)
    }

    suspend fun saveReturningUser() {
        dataStore.putData("returning_user", true)
    }

    /**
     * A missing value or an empty flow reads as false, so new users count as not returning.
     */
    suspend fun isReturningUser(): Boolean {
        return dataStore.getData("returning_user", false).firstOrNull() ?: false
    }

    /**
     * Returns null when nothing was saved under the key.
     */
    suspend fun getNavigationNotification(): NavigationNotification? {
        val typeToken = TypeToken.get(NavigationNotification::class.java)
        return dataStore
            .getDataObject("navigation_notification", null, typeToken)
            .firstOrNull()
    }

    /**
     * Uses the same key that getNavigationNotification reads.
     */
    suspend fun saveNavigationNotification(notification: NavigationNotification) {
        dataStore.putDataObject("navigation_notification", notification)
    }
}
