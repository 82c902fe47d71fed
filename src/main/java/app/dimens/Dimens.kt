package app.dimens

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The same sizes as [app.ui.dimens.adaptiveDp]. */
@Composable
fun adaptiveDp(phone: Int, tablet: Int): Dp = app.ui.dimens.adaptiveDp(phone, tablet)

/** The width the layouts were drawn for; narrower and wider screens scale the size by their width. */
private const val DESIGN_WIDTH_DP = 375f

/** This many dp at [DESIGN_WIDTH_DP], scaled to the screen's width. */
val Int.scaledDp: Dp
    @Composable get() = (this * LocalConfiguration.current.screenWidthDp / DESIGN_WIDTH_DP).dp
