/*
 * Daily task entry with reward coins, claim flags, and a countdown and claim-right counts that may
 * be null.
 */
package app.model2

data class DailyTask(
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
    val countdownMinutes: Long?, // yes, Minutes, not millis
    val claimedRight: Long?,
    val remainingRight: Long?
)
