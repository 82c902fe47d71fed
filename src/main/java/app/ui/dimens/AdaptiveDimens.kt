package app.ui.dimens

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Screens at least this wide (in dp) get the tablet sizes. */
const val TABLET_MIN_WIDTH_DP = 600

/** [phone] dp on a phone, [tablet] dp on a screen at least [TABLET_MIN_WIDTH_DP] wide. */
@Composable
fun adaptiveDp(phone: Int, tablet: Int): Dp =
    if (LocalConfiguration.current.screenWidthDp >= TABLET_MIN_WIDTH_DP) tablet.dp else phone.dp

@Composable
fun responsiveDp(phone: Int, tablet: Int): Dp = adaptiveDp(phone, tablet)

object ResponsiveDimens {
    /** [phone] dp on a phone, [tablet] dp on a tablet. */
    @Composable
    fun scaled(phone: Float, tablet: Float): Dp =
        if (LocalConfiguration.current.screenWidthDp >= TABLET_MIN_WIDTH_DP) tablet.dp else phone.dp
}
