/*
 * Wraps Play's AppUpdateInfo as an UpdateResult for an immediate update, printed as
 * Immediate(...).
 */
package app.billing

import com.google.android.play.core.appupdate.AppUpdateInfo

data class ImmediateUpdateState(val appUpdateInfo: AppUpdateInfo) : UpdateResult() {
    override fun toString(): String = "Immediate(appUpdateInfo=$appUpdateInfo)"
}
