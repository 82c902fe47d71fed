/*
 * New-user bonus mission with ordering, coin reward, active flag, claim state and nullable
 * claimed, remaining and total right counts.
 */
package app.model2

data class NewUserTask(
    val id: Long,
    val orderId: Long,
    val orderGroup: String,
    val name: String,
    val period: String,
    val group: String,
    val number: Long,
    val coin: Long,
    val isActive: Boolean,
    val claimedRight: Long?,
    val remainingRight: Long?,
    val totalRight: Long?,
    val isClaimable: Boolean,
    val isClaimed: Boolean
)
