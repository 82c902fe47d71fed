/*
 * Gson body carrying only the notification status, as an integer.
 */
package data.model.request

import com.google.gson.annotations.SerializedName

data class UpdateProfileRequest(@SerializedName("notification_status") val notificationStatus: Int)
