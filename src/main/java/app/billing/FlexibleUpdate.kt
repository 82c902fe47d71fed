/*
 * Wraps an AppUpdateInfo as an UpdateResult case. Equality, hashing and the "Flexible(...)" text
 * all rest only on that info, so two wrappers of equal info compare equal.
 */
package app.billing

import com.google.android.play.core.appupdate.AppUpdateInfo

class FlexibleUpdate(
    val appUpdateInfo: AppUpdateInfo
) : UpdateResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlexibleUpdate) return false

        if (appUpdateInfo != other.appUpdateInfo) return false

        return true
    }

    override fun hashCode(): Int {
        return appUpdateInfo.hashCode()
    }

    override fun toString(): String {
        return "Flexible(appUpdateInfo=$appUpdateInfo)"
    }
}
