package app.ui.modifier

import androidx.compose.ui.Modifier
import app.config.clickable

/** A click on a card or row: with a ripple unless [ripple] is false. */
fun Modifier.appClickable(ripple: Boolean = true, onClick: () -> Unit): Modifier =
    clickable(ripple = ripple, onClick = onClick)

/** A click on a list item, with a ripple. */
fun Modifier.clickableItem(onClick: () -> Unit): Modifier = clickable(onClick = onClick)

/** A click that shows no ripple; [enabled] false ignores clicks. */
fun Modifier.noRippleClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier =
    clickable(enabled = enabled, ripple = false, onClick = onClick)

/** A click on an element the caller enables only in some states, with a ripple. */
fun Modifier.optInClickable(onClick: () -> Unit): Modifier = clickable(onClick = onClick)
