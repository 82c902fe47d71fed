/*
 * Result of a claim request as Gson parses it, carrying a status, an error text, countdown parts
 * and claim and check-in counters.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * The countdown arrives as separate minute and second keys and is kept as two fields here.
 */
data class ClaimResponse(
    @SerializedName("claimed") val claimed: Int,
    @SerializedName("status") val status: Boolean,
    @SerializedName("error") val error: String,
    @SerializedName("countdown_minutes") val countdownMinutes: Long,
    @SerializedName("countdown_seconds") val countdownSeconds: Long,
    @SerializedName("remaining_right") val remainingRight: Long,
    @SerializedName("claimed_right") val claimedRight: Long,
    @SerializedName("check_in_current") val checkInCurrent: Long,
    @SerializedName("check_in_total") val checkInTotal: Long
)
