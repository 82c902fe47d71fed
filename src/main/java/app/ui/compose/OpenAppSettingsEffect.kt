/*
 * Closes one of the bonus screen's dialogs, chosen by kind. For any kind other than 0 or 1, it
 * first opens the system settings page for this app. Kind 0 clears showReviewDialog, and every
 * other kind clears showNotificationInfoDialog, each through a compare-and-set retry loop on
 * uiState.
 */
package app.ui.compose

import abbasi.android.filelogger.FileLogger
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings

internal class OpenAppSettingsEffect(private val kind: Int, private val viewModel: BonusViewModel) {
    suspend operator fun invoke() {
        when (kind) {
            0 -> {
                var success = false
                while (!success) {
                    val current = viewModel.uiState.value
                    val updated = current.copy(showReviewDialog = false)
                    success =
                        viewModel.uiState.compareAndSet(current, updated)
                }
            }

            1 -> {
                var success = false
                while (!success) {
                    val current = viewModel.uiState.value
                    val updated = current.copy(showNotificationInfoDialog = false)
                    success =
                        viewModel.uiState.compareAndSet(current, updated)
                }
            }

            else -> {
                val context = viewModel.allowNotificationsUseCase
                val appPackage = context.packageName
                try {
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an
                    // Activity, and the package URI selects this app's details page.
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        data = Uri.fromParts("package", appPackage, null)
                    }
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    FileLogger.e("AllowNotificationsUseCase", e.message ?: "")
                }
                // Runs whether or not the settings screen opened, so the dialog closes even when
                // no activity handles the intent and the error was only logged.
                var success = false
                while (!success) {
                    val current = viewModel.uiState.value
                    val updated = current.copy(showNotificationInfoDialog = false)
                    success =
                        viewModel.uiState.compareAndSet(current, updated)
                }
            }
        }
    }
}
