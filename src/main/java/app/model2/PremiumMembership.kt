/*
 * Premium-membership bonus mission with ordering, group, coin reward, and active, claimable and
 * claimed flags.
 */
package app.model2

data class PremiumMembership(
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
    val isClaimed: Boolean
)
