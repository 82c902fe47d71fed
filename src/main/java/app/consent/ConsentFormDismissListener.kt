/*
 * Turns the UMP form-dismissed callback into the resumption of the coroutine suspended in
 * ConsentManager.showConsentForm. Each path resumes the continuation once. After a successful
 * dismissal it also publishes, stores, reloads and reports the new consent.
 */
package app.consent

import abbasi.android.filelogger.FileLogger
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.resume

class ConsentFormDismissListener(
    private val manager: ConsentManager,
    private val consentRequired: Boolean,
    private val continuation: CancellableContinuation<Unit>
) : ConsentForm.OnConsentFormDismissedListener {

    override fun onConsentFormDismissed(formError: FormError?) {
        // On an error the published and stored consent stay as they were.
        if (formError != null) {
            FileLogger.e("UMP", "showConsentFormIfRequired ${formError.errorCode} ${formError.message}")
            continuation.resume(Unit)
            return
        }

        // consentRequired was read when the form was requested, and it is saved as
        // isInRequiredRegion.
        val newConsent = createConsentState(manager.consentInformation, consentRequired)
        manager.consentState.update { newConsent }
        FileLogger.d("UMP", "value after consent: $newConsent")

        // The choice is stored first, so the reload on the manager's IO scope finds it.
        manager.scope.launch {
            manager.storeConsent(newConsent)
            manager.loadStoredConsent()
        }
        // This does not wait for the launched store, so Firebase receives the same snapshot while
        // the write may still be in progress.
        manager.firebaseAnalytics.updateConsent(newConsent)

        // The caller of showConsentForm can resume before the store and reload have finished.
        continuation.resume(Unit)
    }
}
