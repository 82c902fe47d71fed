package app.ui.compose

import androidx.compose.ui.Modifier
import app.ui.modifier.appClickable as modifierAppClickable

/** The same click as [app.ui.modifier.appClickable]. */
fun Modifier.appClickable(ripple: Boolean = true, onClick: () -> Unit): Modifier = modifierAppClickable(ripple, onClick)
