package app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/** The drawable [iconRes] (also given as [id]); [tint] colours it, the default keeps its own colours. */
@Composable
fun AppIcon(
    @DrawableRes id: Int = 0,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int = id,
    tint: Color = Color.Unspecified
) {
    Icon(painter = painterResource(iconRes), contentDescription = null, modifier = modifier, tint = tint)
}
