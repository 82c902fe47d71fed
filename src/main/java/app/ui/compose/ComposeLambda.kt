package app.ui.compose

import com.revenuecat.purchases.models.StoreProduct

/**
 * The paywall callbacks that the launch checks hand to `PaywallManager.show`, by kind: 10 (store
 * screen) and 11 (launch paywall) on dismiss, 14 (navigation paywall) on result. Each only lets
 * the paywall close; what follows a purchase runs through the paywall's own listeners.
 */
class ComposeLambda(val kind: Int) : (Any?, Any?, Any?) -> Unit, (StoreProduct?, Map<String, String>) -> Unit {

    override fun invoke(error: Any?, message: Any?, extra: Any?) = Unit

    override fun invoke(product: StoreProduct?, extra: Map<String, String>) = Unit
}
