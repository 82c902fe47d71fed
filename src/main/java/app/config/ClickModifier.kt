package app.config

import androidx.compose.foundation.clickable as foundationClickable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.composed
import androidx.compose.ui.platform.NoInspectorInfo

fun Modifier.onClick(onClick: () -> Unit, enabled: Boolean = true): Modifier {
    val factory = ClickableModifier(enabled, onClick)
    // The enabled-first constructor selects mode 0, the plain clickable path.
    return composed(inspectorInfo = NoInspectorInfo) { factory.invoke(this) }
}

/**
 * A click with a ripple, or with none when [ripple] is false. Clicks give no haptic feedback of
 * their own, so [hapticFeedbackEnabled] asks for none.
 */
fun Modifier.clickable(
    enabled: Boolean = true,
    hapticFeedbackEnabled: Boolean = false,
    ripple: Boolean = true,
    onClick: () -> Unit
): Modifier = if (ripple) foundationClickable(enabled = enabled, onClick = onClick) else onClick(onClick, enabled)

fun Modifier.clickable(ripple: Boolean, click: () -> Unit): Modifier = clickable(ripple = ripple, onClick = click)

/**
 * The form the compiled callers use: [mask] is the default-argument mask they pass along, and
 * [ripple] false (what they all pass) gives a click without a ripple.
 */
fun clickable(mask: Int, modifier: Modifier, onClick: () -> Any?, ripple: Boolean): Modifier =
    modifier.clickable(ripple = ripple, onClick = { onClick() })

/** The same click as [app.ui.modifier.appClickable]. */
fun Modifier.appClickable(ripple: Boolean = true, onClick: () -> Unit): Modifier = clickable(ripple = ripple, onClick = onClick)

/** A click that runs [onClick] at most once in 300 ms (see [DebounceAction]), with a ripple. */
fun Modifier.safeClickable(onClick: () -> Unit): Modifier = clickable(onClick = {
    @Suppress("UNCHECKED_CAST")
    ScopeLauncher.scope.launch(block = DebounceAction(onClick, null, 0) as suspend CoroutineScope.() -> Unit)
})

/** A click without a ripple. */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = clickable(ripple = false, onClick = onClick)

/** The same as [clickable] in the compiled callers' form. */
fun onClickModifier(mask: Int, modifier: Modifier, onClick: () -> Any?, ripple: Boolean): Modifier =
    clickable(mask, modifier, onClick, ripple)
