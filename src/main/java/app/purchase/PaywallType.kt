package app.purchase

/**
 * The paywall type the server names (GET paywall), read again on each purchase confirmation;
 * [DEFAULT] when it can't be read.
 */
class PaywallType(val name: String) {
    companion object {
        @JvmField
        val DEFAULT = PaywallType("default")

        /** The paywall type the last purchase confirmation read. */
        @JvmStatic
        var current: PaywallType = DEFAULT

        fun getPaywallAsync(name: String): PaywallType = PaywallType(name)
    }
}
