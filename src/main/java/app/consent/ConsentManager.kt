/*
 * Keeps the app's consent as a MutableStateFlow of AdInfo that starts from the UMP SDK's current
 * information, with the region flag false. The state is replaced when consentReady is set, when
 * loadStoredConsent finds a stored value, and when the consent form is dismissed. showConsentForm
 * only shows the form after consentReady has been set; before that it sets consentDeferred and
 * returns false.
 */
package app.consent

import android.app.Activity
import android.content.Context
import app.analytics2.AnalyticsTracker
import app.billing.UserPrefsRepository
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.gson.reflect.TypeToken
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.suspendCancellableCoroutine

class ConsentManager internal constructor(
    val context: Context,
    private val dataStore: AresXDataStore,
    private val isReturningUser: UserPrefsRepository,
    private val appsFlyerClient: AnalyticsTracker,
    val firebaseAnalytics: app.analytics3.AnalyticsTracker
) {
    /**
     * The dismiss listener launches its store-and-reload work on this IO scope.
     */
    val scope = CoroutineScope(Dispatchers.IO)
    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)
    val consentState: MutableStateFlow<AdInfo> =
        MutableStateFlow(createConsentState(consentInformation, false))

    /**
     * Set when the splash's consent request has ended, however it ended: the state then takes the
     * consent information the request brought.
     */
    var consentReady = false
        set(value) {
            field = value
            // This runs on every assignment, false included, and each time rebuilds the state from
            // the live consent information.
            consentState.value = createConsentState(consentInformation, isConsentRequired())
        }
    var consentDeferred = false

    /**
     * True only for REQUIRED; a status of OBTAINED, NOT_REQUIRED or UNKNOWN gives false.
     */
    fun isConsentRequired() =
        consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED

    /** Keeps the consent under "consent_info", where loadStoredConsent finds it. */
    suspend fun storeConsent(info: AdInfo) {
        dataStore.putDataObject("consent_info", info)
    }

    suspend fun loadStoredConsent() {
        // This default is handed to getDataObject; -1 is not a UMP status, so it can be told apart
        // from a real stored value.
        val data = AdInfo(-1, false, false, false, false)
        val type = TypeToken.get(AdInfo::class.java)
        // If the flow emits nothing, the method returns and the state is left unchanged.
        val stored = dataStore.getDataObject("consent_info", data, type).firstOrNull() ?: return
        // A status of -1 marks the default value, i.e. nothing was stored yet
        if (stored.status == -1) return
        consentState.value = stored
    }

    /**
     * Returns true only after the dismiss listener has resumed the continuation; false means the
     * form was deferred.
     */
    suspend fun showConsentForm(activity: Activity): Boolean = if (!consentReady) {
        consentDeferred = true
        false
    } else {
        // This is read before suspending, so the listener records the requirement as it stood when
        // the form was requested.
        val consentRequired = isConsentRequired()
        suspendCancellableCoroutine { continuation ->
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                activity,
                app.consent.ConsentFormDismissListener(this, consentRequired, continuation)
            )
        }
        true
    }
}
