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
        if (formError != null) {
            FileLogger.e("UMP", "showConsentFormIfRequired ${formError.errorCode} ${formError.message}")
            return
        }

        val newConsent = createConsentState(manager.consentInformation, consentRequired)
        manager.consentState.update { newConsent }
        FileLogger.d("UMP", "value after consent: $newConsent")

        // This launches on the manager's IO scope, so it can finish after the update above and
        // replace that value with the stored one, unless the stored status is -1.
        manager.scope.launch { manager.loadStoredConsent() }
        manager.firebaseAnalytics.updateConsent(newConsent)

        // Resuming releases the suspended showConsentForm call, which then returns true.
        continuation.resume(Unit)
    }
}
