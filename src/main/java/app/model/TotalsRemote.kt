/*
 * Holds five Long counters by category; since every parameter has a default of 0, any key missing
 * from the JSON stays 0.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class TotalsRemote (
    @SerializedName("daily_check_in")
    var dailyCheckIn: Long = 0,
    @SerializedName("daily_tasks")
    var dailyTasks: Long = 0,
    @SerializedName("drama_rewards")
    var dramaRewards: Long = 0,
    @SerializedName("premium_membership")
    var premiumMembership: Long = 0,
    @SerializedName("new_user_tasks")
    var newUserTasks: Long = 0
)
