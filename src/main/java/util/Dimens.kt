package util

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.ui.dimens.adaptiveDp

object Dimens {
    /** [phone] dp on a phone, [tablet] dp on a tablet (see [adaptiveDp]). */
    @Composable
    fun adaptive(phone: Int, tablet: Int): Dp = adaptiveDp(phone, tablet)
}
