package app.ui.compose

import androidx.compose.runtime.Composable

/** The app's theme; see [app.theme.AppTheme]. */
@Composable
fun AppTheme(content: @Composable () -> Unit) = app.theme.AppTheme(content)
