/*
 * Draws one of three Compose screens from one class whose fields are reused per case: an email or
 * phone bind form, a paywall screen, or a player paywall route. Each public constructor fixes
 * caseIndex at 0, 4 or 5 and stores its arguments in the shared fields in its own order, and
 * invoke(p1) switches on caseIndex and casts them back. The bind form renders a BindState, reports
 * typing and save taps through onLoginEvent, and calls onDismiss when the effect flow emits
 * BindCompleted. Both paywall cases read a State holding a PayWallState and draw LoadingOverlay on
 * top while it is loading.
 */
package app.paywall.sheet

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.paywall.PayWallState
import app.paywall.SharedPayWallViewModel
import app.paywall2.PayWallScreen
import app.paywall2.showPayWallRoute
import app.paywall3.EventSink
import app.paywall3.LoadingOverlay
import app.player.AdInfo2
import app.player.Player2
import dev.shorten.ui.paywal.Action
import app.theme.AppColors
import app.theme.AppTypography
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

/**
 * Composable content for the bind page and the paywall sheets; [caseIndex] selects which one is drawn
 * (the filter, episode and modal sheets are in PaywallSheetContentLeftOut.kt).
 */
class PaywallSheetContent private constructor(
    @JvmField val caseIndex: Int,
    @JvmField val primary: Any?,
    @JvmField val action: Any?,
    @JvmField val navigator: Any?,
    @JvmField val onDismiss: Function0<*>,
    @JvmField val sheetState: Any?,
    @JvmField val onEvent: Any?
) {

    /**
     * Each constructor fixes caseIndex and decides which shared field holds which argument. invoke
     * casts those fields back by position. If the argument order in a this(...) call changes
     * without matching the casts for that case, the cast throws ClassCastException.
     */
    constructor(
        viewModel: SharedPayWallViewModel,
        action: Action?,
        coroutineScope: CoroutineScope,
        onNavigateUp: Function0<*>,
        paywallSession: State<*>,
        event: State<*>
    ) : this(5, viewModel, action, coroutineScope, onNavigateUp, paywallSession, event)

    /**
     * Case 4 mapping: onClose goes to navigator, onDismiss stays in onDismiss, onPurchaseEvent
     * goes to sheetState and paywallState goes to onEvent. The two callbacks are passed in the
     * reverse order of the parameter list, and invoke case 4 reads them back in that same reversed
     * order.
     */
    constructor(
        viewModel: SharedPayWallViewModel,
        action: Action?,
        onDismiss: Function0<*>,
        onClose: Function0<*>,
        onPurchaseEvent: Function2<*, *, *>,
        paywallState: State<*>
    ) : this(4, viewModel, action, onClose, onDismiss, onPurchaseEvent, paywallState)

    /**
     * Case 0 mapping: authController goes to primary, loginState to action, inputType to
     * navigator, source to sheetState and onLoginEvent to onEvent.
     */
    constructor(
        authController: SharedFlow<Effect>,
        onDismiss: Function0<*>,
        loginState: BindState,
        inputType: String,
        onLoginEvent: Function1<*, *>,
        source: String
    ) : this(0, authController, loginState, inputType, onDismiss, source, onLoginEvent)


    /**
     * The sheet's or scaffold's content. p1 is read only by the bind case, as scaffold padding. The
     * fields mean different things per caseIndex, so read each case against its own constructor.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(p1: Any?) {
        // Modifier is immutable, so every chain below that starts from modifierBase builds a new
        // modifier, and the chains do not affect each other.
        val modifierBase = Modifier
        // The primary constructor is private and the public constructors only pass 0, 4 and 5, so
        // the else branch handles only case 5.
        when (caseIndex) {
            // Email or phone bind form.
            0 -> {
                val authController = primary as SharedFlow<Effect>
                val loginState = action as BindState
                val inputType = navigator as String
                val onLoginEvent = onEvent as (Any?) -> Any?
                val source = sheetState as String
                // Case 0 must receive a PaddingValues here, or the cast throws. The other cases
                // never read p1.
                val padding = p1 as PaddingValues
                // Because the key is Unit, collection starts once when this call site enters
                // composition and runs until it leaves. A later authController passed in a
                // recomposition is not picked up.
                LaunchedEffect(Unit) {
                    // onDismiss runs for each BindCompleted, so two emissions call it twice.
                    authController.collect { if (it is BindCompleted) onDismiss() }
                }
                // imePadding is applied after the scaffold padding, so the form also moves clear
                // of the on-screen keyboard.
                Box(Modifier.fillMaxSize().padding(padding).imePadding(), contentAlignment = Alignment.TopStart) {
                    // The same 16 is used for the side insets and for the spacers after the title
                    // and below the button.
                    val horizontalPadding = 16f
                    Column(modifierBase.padding(horizontal = horizontalPadding.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    val texts = loginState.localization
                    // Any inputType other than "email" is treated as phone. The title,
                    // description, value, hint, error text and keyboard type below all follow this
                    // rule.
                    val title = if (inputType == "email") texts.emailTitle else texts.phoneTitle
                    val typography = AppTypography.typography
                    Text(title, style = typography.titleMedium.copy(fontSize = 18.sp, fontWeight = FontWeight.Bold, lineHeight = 18.sp))
                    Spacer(modifierBase.height(horizontalPadding.dp))
                    Text(if (inputType == "email") texts.emailDescription else texts.phoneDescription,
                        style = typography.bodyMedium.copy(color = AppColors.muted, fontSize = 14.sp, fontWeight = FontWeight.Normal, lineHeight = 14.sp))
                    Spacer(modifierBase.height(24.dp))
                    val value = if (inputType == "email") loginState.email else loginState.phone
                    val placeholder = if (inputType == "email") texts.emailHint else texts.phoneHint
                    val errorText = if (inputType == "email") texts.emailError else texts.phoneError
                    val showError = loginState.inputError
                    val inputStyle = typography.bodyMedium.copy(color = AppColors.primaryText, fontSize = 14.sp, lineHeight = 14.sp)
                    val keyboardOptions = KeyboardOptions(keyboardType = if (inputType == "email") KeyboardType.Email else KeyboardType.Phone)
                    // The border switches colour only while loginState.inputError is true. The
                    // error colour is the same value used as the button's container colour.
                    val borderColor = if (showError) Color(4294916409L) else Color.White
                    val cornerRadius = 8f
                    val fieldModifier = modifierBase.fillMaxWidth().border(1.dp, borderColor, RoundedCornerShape(cornerRadius.dp))
                    val clearColor = Color.Transparent
                    // The container and all indicator lines are transparent, so only the border
                    // from fieldModifier frames the field.
                    val colors = TextFieldDefaults.colors(focusedTextColor = Color.White, unfocusedTextColor = Color.White, focusedContainerColor = clearColor,
                        unfocusedContainerColor = clearColor, focusedIndicatorColor = clearColor, unfocusedIndicatorColor = clearColor, errorIndicatorColor = clearColor)
                    // The lambda is remembered by inputType and onLoginEvent, so it keeps the same
                    // instance across recompositions until one of those changes.
                    val onValueChange = remember(inputType, onLoginEvent) { PairLambda(0, inputType, onLoginEvent) }
                    TextField(value, onValueChange as (String) -> Unit, fieldModifier, textStyle = inputStyle,
                        placeholder = { Text(placeholder) }, isError = showError, keyboardOptions = keyboardOptions, singleLine = true,
                        shape = RoundedCornerShape(cornerRadius.dp), colors = colors)
                    if (showError) {
                        Spacer(modifierBase.height(4.dp))
                        Text(errorText, style = typography.bodySmall.copy(color = AppColors.error))
                    }
                    // The weighted spacer takes the Column's leftover height, which pushes the
                    // save button to the bottom of the screen.
                    Spacer(Modifier.weight(1f))
                    // For example, an empty email gives false and the button stays disabled, while
                    // "a" gives true.
                    val hasInput = if (inputType == "email") loginState.email.length > 0 else loginState.phone.length > 0
                    // While showProgress is true the button is disabled whatever the input, so
                    // taps during an in-progress save are ignored.
                    val buttonEnabled = !loginState.showProgress && hasInput
                    // The tap sends OnSaveClicked built from the current inputType and source. The
                    // trailing Unit makes the lambda match onClick's type.
                    val onSubmit = remember(onLoginEvent, inputType, source) { { onLoginEvent(OnSaveClicked(inputType, source)); Unit } }
                    Button(onSubmit, modifierBase.fillMaxWidth().height(40.dp), buttonEnabled, RoundedCornerShape(cornerRadius.dp),
                        ButtonDefaults.buttonColors(containerColor = Color(4294916409L))) {
                        Text(texts.save, color = AppColors.primaryText, fontSize = 14.sp, fontWeight = FontWeight.Bold, lineHeight = 20.sp)
                        // The spinner sits beside the label only while showProgress is true, which
                        // is also when the button is disabled.
                        if (loginState.showProgress) {
                            Spacer(modifierBase.width(16.dp))
                            CircularProgressIndicator(modifierBase.size(16.dp), color = Color.White, strokeWidth = 2.dp)
                        }
                    }
                    Spacer(modifierBase.height(horizontalPadding.dp))
                    }
                }
            }
            // Paywall screen with a loading overlay.
            4 -> {
                // Fields are cast back in the order set by the case-4 constructor.
                val viewModel = primary as SharedPayWallViewModel
                val paywallAction = action as Action?
                val onClose = navigator as () -> Unit
                val onPurchaseEvent = sheetState as (String, String) -> Unit
                val paywallState = onEvent as State<*>
                // zIndex 3 draws this Box above any sibling in the same parent that has a lower
                // zIndex.
                Box(modifierBase.zIndex(3.0f)) {
                    val state = paywallState.value as PayWallState
                    // The onDismiss field holds the constructor's onDismiss argument, and onClose
                    // comes from navigator.
                    PayWallScreen(paywallAction, viewModel, viewModel.appEventsLogger, onDismiss as () -> Unit, onClose, onPurchaseEvent, state)
                    // The overlay is declared after the screen, so the Box draws it on top. It is
                    // re-read from paywallState each time this recomposes.
                    if ((paywallState.value as PayWallState).loading) {
                        LoadingOverlay()
                    }
                }
            }
            // Player paywall with a loading overlay.
            else -> {
                val viewModel = primary as SharedPayWallViewModel
                val paywallAction = action as Action?
                val scope = navigator as CoroutineScope
                // The case-5 event State sits in onEvent and is read as a PayWallState for the
                // loading flag.
                val paywallState = onEvent as State<*>
                Box(modifierBase.zIndex(3.0f)) {
                    // Any event of the sheet (purchase, close, do not show) closes it through the
                    // host's navigate-up.
                    val playerActions = remember(scope, onDismiss) { EventSink { onDismiss() } }
                    // A null action falls back to Action.PLAYER.
                    val resolvedAction = paywallAction ?: Action.PLAYER
                    // Player2 and AdInfo2 are not remembered, so new instances are made on every
                    // recomposition of this Box.
                    val screenState = Player2("")
                    val callbacks = AdInfo2()
                    showPayWallRoute(viewModel, resolvedAction, screenState, playerActions, null, 0, null, callbacks, null)
                    // As in case 4, the overlay comes after the route, so it covers the route
                    // while loading is true.
                    if ((paywallState.value as PayWallState).loading) {
                        LoadingOverlay()
                    }
                }
            }
        }
    }
}
