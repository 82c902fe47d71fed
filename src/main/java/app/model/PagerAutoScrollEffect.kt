package app.model

import com.google.gson.annotations.SerializedName

/**
 * The "missions" block of the mission list: the missions of each group.
 */
data class PagerAutoScrollEffect(
    @SerializedName("daily_check_in") val dailyCheckIn: List<DailyCheckInRemote> = emptyList(),
    @SerializedName("daily_tasks") val dailyTasks: List<DailyCheckInRemote> = emptyList(),
    @SerializedName("drama_rewards") val dramaRewards: List<DailyCheckInRemote> = emptyList(),
    @SerializedName("premium_membership") val premiumMembership: List<DailyCheckInRemote> = emptyList(),
    @SerializedName("new_user_tasks") val newUserTasks: List<DailyCheckInRemote> = emptyList()
)
