/*
 * Builds one MainEffectHandler from the same dependencies and feeds it every PageChangeAction from
 * dispatcher. launch suspends for as long as that collection runs, so the caller must start it in
 * a coroutine.
 */
package app.ui.compose

import T9.i0_2
import androidx.compose.runtime.MutableState
import com.revenuecat.purchases.models.StoreProduct
import dev.shorten.ui.presentation.activity.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class MainEffectLauncher(private val dispatcher: i0_2<PageChangeAction>, private val activity: MainActivity, private val stateHolder: BonusUiState, private val strings: BonusLocalization, private val onMissionDone: () -> Unit, private val onEmail: (String) -> Unit, private val onPhone: (String) -> Unit, private val onLogin: () -> Unit, private val coroutineScope: CoroutineScope, private val messageState: MutableState<String>, private val onPurchaseCompleted: (StoreProduct) -> Unit, private val purchaseActivity: MainActivity) {
    suspend fun launch() {
        val handler = MainEffectHandler(activity, stateHolder, strings, onMissionDone, onEmail, onPhone, onLogin, coroutineScope, messageState, onPurchaseCompleted, purchaseActivity)
        // collectLatest cancels a still-running handle call when a newer action arrives. Only
        // suspending work inside handle is cut short; coroutines it starts in coroutineScope carry
        // on.
        dispatcher.collectLatest(handler::handle)
    }
}
