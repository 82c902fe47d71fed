/*
 * Applies each value emitted by a flow to a target chosen by kind: restarting the app at the
 * splash screen, writing localization or a title into view-model state, mirroring a paywall's open
 * flag, or passing tracking data to a callback.
 */
package app.profile

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import app.compose.lambda.DeleteAccountEffects
import dev.shorten.ui.presentation.activity.splash.SplashActivity
import app.ui.compose.BonusLocalization
import app.ui.compose.BonusViewModel
import app.paywall3.PaywallSession
import app.paywall.PaywallSheetViewModel
import offer.special.SpecialOfferLocalization
import offer.special.SpecialOfferViewModel
import com.teldetro.aresx.core.paywall.UserTrackingData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

// Collector shared by several screens; [kind] selects how the emitted value is applied to [source].
class StateCollector(val source: Any, val kind: Int) : FlowCollector<Any?> {
    /**
     * Each branch casts value and source to the types it expects, so a kind paired with the wrong
     * source or flow throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            3 -> {
                val itNotNull = value as DeleteAccountEffects
                val contextNotNull = source as Context
                when (itNotNull) {
                    is DeleteAccountEffects -> {
                        val intent = Intent(contextNotNull, SplashActivity::class.java)
                        // NEW_TASK with CLEAR_TASK discards the current task, so the splash screen
                        // starts on an empty back stack; NEW_TASK also allows a non-activity
                        // context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        contextNotNull.startActivity(intent)
                    }
                }
            }

            2 -> {
                // Type arguments are erased, so this cast checks only that value is a Map, not its
                // key and value types.
                val strings = value as Map<String, String?>
                source as BonusViewModel
                source.uiState.update { state ->
                    state.copy(localization = BonusLocalization(strings))
                }
            }
            9 -> {
                val itNotNull = value as PaywallSession
                source as MutableState<Boolean>
                source.value = itNotNull.isOpen
            }
            15 -> {
                val itNotNull = value as String
                source as PaywallSheetViewModel
                // update retries the copy if the state changes concurrently, so fields written
                // elsewhere are kept.
                source._uiState.update {
                    it.copy(paywallTitle1 = itNotNull)
                }
            }

            18 -> {
                val strings = value as Map<String, String>
                source as SpecialOfferViewModel
                source._uiState.update { state ->
                    state.copy(localization = SpecialOfferLocalization(strings))
                }
            }
            else -> {
                // Null emissions are skipped; source must be a one-argument function.
                val data = value as UserTrackingData?
                if (data != null) {
                    (source as (UserTrackingData) -> Unit).invoke(data)
                }
            }
        }
    }
}
