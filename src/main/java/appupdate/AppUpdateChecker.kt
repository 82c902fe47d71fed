/*
 * Asks the Play Core app update manager whether a newer version exists and maps the answer to an
 * UpdateResult. The public constructor stores the manager and the Context in untyped fields, which
 * checkForUpdate casts back. Any exception during the check is logged and turned into
 * IdleUpdateResult.
 */
package appupdate

import android.content.Context
import android.os.Build
import android.util.Log
import app.billing.FlexibleUpdate
import app.billing.IdleUpdateResult
import app.billing.ImmediateUpdateState
import app.billing.UpdateResult
import app.config.SdkConfig
import com.google.android.play.core.appupdate.AppUpdateManager as UpdateStateValue
import kotlinx.coroutines.tasks.await

class AppUpdateChecker private constructor(
    @JvmField val first: Any?,
    @JvmField val second: Any?
) {

    constructor(appUpdateManager: UpdateStateValue, context: Context) :
        this(appUpdateManager as Any?, context as Any?)

    suspend fun checkForUpdate(): UpdateResult {
        val context = second as Context
        return try {
            // Outside the test configuration the check runs only under one fixed package name; an
            // exception while reading the name counts as a mismatch.
            if (!SdkConfig.isTest && !try {
                    context.packageName == "com.shorten"
                } catch (e: Exception) {
                    false
                }
            ) return IdleUpdateResult
            // A failed Play task makes await throw, which lands in the catch below.
            val info = (first as UpdateStateValue).getAppUpdateInfo().await()
            val packageInfo =
                context.packageManager.getPackageInfo(context.packageName, 0)
            val currentVersionCode =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageInfo.longVersionCode
                } else {
                    @Suppress("DEPRECATION") packageInfo.versionCode.toLong()
                }
            // For example, available 42 against installed 41 offers an update, while equal codes
            // stay idle.
            if (info.availableVersionCode() > currentVersionCode) {
                // update type 1 is immediate, 0 is flexible
                if (info.isUpdateTypeAllowed(1)) {
                    // Immediate is preferred whenever it is allowed, and flexible is only the
                    // fallback.
                    ImmediateUpdateState(info)
                } else if (info.isUpdateTypeAllowed(0)) {
                    FlexibleUpdate(info)
                } else {
                    IdleUpdateResult
                }
            } else IdleUpdateResult
        } catch (e: Exception) {
            Log.e("InAppUpdate", "Update check failed: ${e.message}", e)
            IdleUpdateResult
        }
    }
    // The R8-merged Glide image-header branch (its list-and-pool constructor and its animated
    // drawable decode) is Glide's own code, kept aside in AppUpdateCheckerLeftOut.kt; the app
    // builds only the update check. Public, as HomeViewModel's constructor takes it.
}
