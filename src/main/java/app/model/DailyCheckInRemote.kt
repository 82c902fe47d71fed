/*
 * One daily check-in reward slot as Gson parses it, with its ordering, grouping, coin value and
 * flags for whether it is active, claimable or already claimed.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * The countdown_seconds key maps to the singular countdownSecond, unlike ClaimResponse's
 * countdownSeconds.
 */
data class DailyCheckInRemote(
    @SerializedName("id") val id: Long,
    @SerializedName("order_id") val orderId: Long,
    @SerializedName("order_group") val orderGroup: String,
    @SerializedName("name") val name: String,
    @SerializedName("period") val period: String,
    @SerializedName("group") val group: String,
    @SerializedName("number") val number: Long,
    @SerializedName("coin") val coin: Long,
    @SerializedName("is_active") val isActive: Boolean,
    @SerializedName("is_claimable") val isClaimable: Boolean,
    @SerializedName("is_claimed") val isClaimed: Boolean,
    @SerializedName("countdown_seconds") val countdownSecond: Long
)
