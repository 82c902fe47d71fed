package app.ui.components

import androidx.compose.runtime.Composable
import app.theme.AppColors

/** "Reserved" on a coming-soon series the user already asked to be reminded of: a grey button. */
@Composable
fun reservedButton(text: String, onClick: () -> Unit) = wideButton(text, AppColors.mutedBackground, AppColors.textSecondary, onClick)
