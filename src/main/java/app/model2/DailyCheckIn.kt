/*
 * Check-in reward entry that also acts as a TimeSource, giving its fetch time as the start and its
 * countdown as the end.
 */
package app.model2

data class DailyCheckIn(
    val id: Long,
    val orderId: Long,
    val orderGroup: String,
    val name: String,
    val period: String,
    val group: String,
    val number: Long,
    val coin: Long,
    val isActive: Boolean,
    val isClaimable: Boolean,
    val isClaimed: Boolean,
    val countdownSecond: Long,
    val fetchTime: Long
) : TimeSource {
    override fun getStartMillis(): Long = fetchTime
    /**
     * Returns countdownSecond as it is, with no conversion from seconds.
     */
    override fun getEndMillis(): Long = countdownSecond
}
