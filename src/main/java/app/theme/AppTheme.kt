package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable

/** The dark colour scheme of the app, made from [AppColors]. */
val AppColorScheme = darkColorScheme(
    primary = AppColors.accent,
    onPrimary = AppColors.onPrimary,
    secondary = AppColors.txtOrange,
    background = AppColors.background,
    onBackground = AppColors.textPrimary,
    surface = AppColors.surface,
    onSurface = AppColors.onSurface,
    surfaceVariant = AppColors.surfaceVariant,
    onSurfaceVariant = AppColors.textSecondary,
    outline = AppColors.outline,
    error = AppColors.error,
    scrim = AppColors.Scrim
)

/** The app's theme: [AppColorScheme] and [AppTypography] around [content]. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = AppColorScheme, typography = AppTypography.typography, content = content)
}
