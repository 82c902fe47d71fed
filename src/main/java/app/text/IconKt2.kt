package app.text

import androidx.annotation.DrawableRes
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import app.ui.dimens.TABLET_MIN_WIDTH_DP

/** Drawable icons and the wide-layout check the cards share. */
object IconKt2 {
    /** The drawable [resId]; [tint] colours it, and the default keeps the drawable's own colours. */
    @JvmStatic
    @Composable
    fun Icon(modifier: Modifier, @DrawableRes resId: Int, tint: Color = Color.Unspecified) {
        Icon(painter = painterResource(resId), contentDescription = null, modifier = modifier, tint = tint)
    }

    @JvmStatic
    @Composable
    fun DrawableIcon(modifier: Modifier = Modifier, @DrawableRes res: Int) = Icon(modifier, res)

    @JvmStatic
    @Composable
    fun DrawableIcon(@DrawableRes iconId: Int, modifier: Modifier = Modifier) = Icon(modifier, iconId)

    /** True on a screen at least 600 dp wide (a tablet, or a phone in landscape). */
    @JvmStatic
    @Composable
    fun isWideLayout(): Boolean = LocalConfiguration.current.screenWidthDp >= TABLET_MIN_WIDTH_DP
}
