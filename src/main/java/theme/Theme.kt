package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.AppColors
import app.theme.AppTheme

/** Colours some screens take by these names from [AppColors]. */
val Accent: Color = AppColors.accent
val TextPrimary: Color = AppColors.textPrimary
val TextSecondary: Color = AppColors.textSecondary
val LabelBackground: Color = AppColors.tagBackground

/** Hosts [content] in the app's theme ([AppTheme]). */
@Composable
fun ComposableHost(content: @Composable () -> Unit) = AppTheme(content)
