package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/** See [app.ui.dimens.adaptiveDp]. */
@Composable
fun adaptiveDp(phone: Int, tablet: Int): Dp = app.ui.dimens.adaptiveDp(phone, tablet)
