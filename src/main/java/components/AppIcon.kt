package components

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** See [app.ui.components.AppIcon]. */
@Composable
fun AppIcon(@DrawableRes id: Int = 0, modifier: Modifier = Modifier, @DrawableRes iconRes: Int = id, tint: Color = Color.Unspecified) =
    app.ui.components.AppIcon(id, modifier, iconRes, tint)
