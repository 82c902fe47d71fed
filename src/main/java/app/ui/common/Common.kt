package app.ui.common

import android.content.pm.PackageManager
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

/** True on a television (a leanback device). */
@Composable
fun isTv(): Boolean = LocalContext.current.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)

/** See [app.ui.components.AppIcon]. */
@Composable
fun AppIcon(@DrawableRes icon: Int, modifier: Modifier = Modifier) = app.ui.components.AppIcon(iconRes = icon, modifier = modifier)
