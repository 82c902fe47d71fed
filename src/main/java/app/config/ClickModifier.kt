package app.config

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.NoInspectorInfo

fun Modifier.onClick(onClick: () -> Unit, enabled: Boolean = true): Modifier {
    val factory = ClickableModifier(enabled, onClick)
    // The enabled-first constructor selects mode 0, the plain clickable path.
    return composed(inspectorInfo = NoInspectorInfo) { factory.invoke(this) }
}
