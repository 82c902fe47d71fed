package app.ui2

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect

@Composable
fun requestPermission(onPermissionResult: (isGranted: Boolean) -> Unit) {
        val contract = ActivityResultContracts.RequestPermission()
        val launcher = rememberLauncherForActivityResult(contract) { isGranted ->
                onPermissionResult(isGranted)
        }
        // Keyed on Unit, so the effect starts once per composition entry; leaving composition
        // unregisters the launcher (rememberLauncherForActivityResult does it).
        DisposableEffect(Unit) {
                launcher.launch("android.permission.POST_NOTIFICATIONS")
                onDispose {
                }
        }
}
