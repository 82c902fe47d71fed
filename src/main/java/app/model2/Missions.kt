package app.model2

/**
 * Every list is untyped (List<*>), so elements must be cast before use.
 */
data class Missions(
    val dailyCheckIn: List<*>,
    val dailyTasks: List<*>,
    val dramaRewards: List<*>,
    val premiumMembership: List<*>,
    val newUserTasks: List<*>,
)
