package app.paywall.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

abstract class AppUtils {

  companion object {

    @JvmStatic
    fun hasNotificationPermission(context: Context): Boolean {
      return ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
        PackageManager.PERMISSION_GRANTED
    }

  }
}
