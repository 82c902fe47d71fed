package app.paywall

/**
 * What a paywall product sells: coins, a membership, or the special offer.
 */
enum class ProductType { COIN, MEMBER_SHIP, OFFER }
