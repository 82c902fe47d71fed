package app.billing

/**
 * What a confirmed purchase grants: coins or a membership.
 */
enum class CoinProductType { COIN, MEMBERSHIP }
