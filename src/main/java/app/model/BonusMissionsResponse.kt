/*
 * Gson-parsed reply for bonus missions, holding totals, earned coins, check-in day counters and
 * the missions object.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class BonusMissionsResponse(
    @SerializedName("totals")
    val totals: TotalsRemote,
    @SerializedName("earned_coin")
    val earnedCoin: Int,
    @SerializedName("current_checkin_day")
    val currentCheckInDay: Int,
    @SerializedName("total_checkin_day")
    val totalCheckInDay:Int,
    @SerializedName("missions")
    val missions: PagerAutoScrollEffect
)
