/*
 * Reward entry with coin amount and claim flags, exposed as a TimeSource for countdown timing.
 */
package app.model2

data class DramaReward(
    val id: Long,
    val orderId: Long,
    val orderGroup: String,
    val name: String,
    val period: String,
    val group: String,
    val number: Int,
    val coin: Long,
    val isActive: Boolean,
    val isClaimable: Boolean,
    val isClaimed: Boolean,
    val countdownSecond: Long,
    val fetchTime: Long,
    val completedPart: Int
) : TimeSource {
    /**
     * Start is fetchTime, and end is countdownSecond, both returned as stored.
     */
    override fun getStartMillis(): Long = fetchTime

    override fun getEndMillis(): Long = countdownSecond
}
