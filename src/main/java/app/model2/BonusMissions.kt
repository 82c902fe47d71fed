/*
 * Bundles coin totals, check-in day progress and missions into one immutable value.
 */
package app.model2

data class BonusMissions(
    val totals: Totals,
    val earnedCoin: Int,
    val currentCheckInDay: Int,
    val totalCheckInDay: Int,
    val missions: Missions
)
