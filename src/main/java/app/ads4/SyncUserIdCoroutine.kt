/*
 * Prepares the AppLovin SDK and then follows consent changes. It copies the stored device id into
 * the SDK's user identifier and hands this SDK to the manager. It then collects the consent state,
 * giving the ActionContinuation the manager and a SwitchAction built from the activity and init
 * builder.
 */
package app.ads4

import app.consent.ConsentManager
import app.episodes.download.ActionContinuation
import app.paywall.sheet.SwitchAction
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import dev.shorten.ui.presentation.activity.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

class SyncUserIdCoroutine(
    val manager: AdManager,
    val sdk: AppLovinSdk,
    val repository: ConsentManager,
    val activity: MainActivity,
    val builder: AppLovinSdkInitializationConfiguration.Builder,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dataStore = manager.dataStore
        val manager = manager
        val activity = activity
        val builder = builder
        val deviceUUID = dataStore.getSyncData("deviceUdID", "")
        sdk.settings.userIdentifier = deviceUUID
        // The init coroutine initializes the manager's SDK, so the manager holds this one.
        manager.sdk = sdk
        val switchAction = SwitchAction(manager, activity, builder, 22)
        val consentState = repository.consentState
        // collectLatest cancels the block still running for the previous ConsentInfo when a new
        // one arrives. Collecting a StateFlow never completes, so this call ends only when its
        // coroutine is cancelled.
        consentState.asStateFlow().collectLatest(ActionContinuation(manager, switchAction, null, 14) as suspend (app.consent.ConsentInfo) -> Unit)
    }
}
