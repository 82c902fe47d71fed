package com.teldetro.aresx.plugins.paywall

import notifier.EventListener

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.teldetro.aresx.core.events.paywall.PaywallEventNotifier
import com.teldetro.aresx.thirdParty.ProductItem
import com.teldetro.aresx.thirdParty.PurchaseSubscriptionItem

/**
 * Every callback defaults to a no-op, so implementers override only what they need.
 */
interface PaywallListener : EventListener {
    /**
     * These annotated methods run only if the implementer is added as an observer of a Lifecycle;
     * otherwise the listener is never registered.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun registerPaywallListener() {
        // Removal uses the same instance, so register and unregister must come from one listener
        // object.
        PaywallEventNotifier.addListener(this)
    }

    /**
     * Unregistering on destroy stops the notifier from holding and calling a destroyed owner.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unRegisterPaywallListener() {
        PaywallEventNotifier.removeListener(this)
    }

    /**
     * Notifies that a paywall has been presented to the user.
     * @param pageId The ID of the paywall page that was shown.
     */
    fun onPaywallOpen(pageId: Int) {}

    /**
     * Called when a purchase attempt has failed.
     * @param productCode The identifier of the product that was being purchased.
     * @param reason A detailed, human-readable reason for the failure.
     * @param errorCode A more specific internal error identifier.
     * @param isPaymentCancelled True if the user cancelled the payment process, false otherwise.
     */
    fun onPaywallPurchaseFailed(
        productCode: String?,
        reason: String?,
        errorCode: String?,
        isPaymentCancelled: Boolean?
    ) {
    }

    /**
     * Notifies that a paywall has been closed.
     */
    fun onPaywallClosed() {}

    /**
     * Notifies that consuming a purchased item was successful.
     */
    fun onPaywallConsumeSuccess() {}

    /**
     * Notifies that consuming a purchased item failed.
     */
    fun onPaywallConsumeFailure() {}

    /**
     * This callback is invoked when a user successfully completes a purchase within a paywall.
     *
     * @param subscriptions A list of [PurchaseSubscriptionItem] representing the subscriptions
     * the user has just purchased.
     * @param products A list of [ProductItem] representing the non-subscription products the
     * user has just purchased.
     */
    fun onPurchaseSuccessful(
        subscriptions: List<PurchaseSubscriptionItem>,
        products: List<ProductItem>
    ) {
    }

    /**
     * Called when a paywall is ready.
     */
    fun onPaywallReady() {}

    /**
     * Called when a paywall reports an error.
     * @param pageId The ID of the paywall page.
     * @param errorCode The error code.
     * @param reason The error message.
     */
    fun onPaywallError(pageId: Int, errorCode: String?, reason: String?) {}

    /**
     * Called when a paywall is not displayed to the user.
     */
    fun onPaywallDoNotShow(pageId: Int?) {}

    /**
     * Called when the SDK has requested a paywall.
     */
    fun onPaywallRequested() {}

    /**
     * Called with a successful response from the paywall API.
     */
    fun onPaywallResponseReceived() {}

    /**
     * Called when the paywall API returns an error.
     * @param errorCode The error code.
     * @param reason The error message.
     */
    fun onPaywallResponseError(errorCode: String?, reason: String?) {}

    /**
     * Called when the SDK is about to initiate a purchase flow for a specific product.
     * @param productCode The identifier of the product that is being purchased.
     */
    fun onPurchasingProduct(productCode: String?) {}

    /**
     * Called when a Zotlo response fails.
     * @param error An error message from the Zotlo API.
     */
    fun onZotloResponseFailure(error: String?) {}

    /**
     * Called when extra data is received from a paywall.
     */
    fun onExtraDataReceived(extraData: String?) {}

}
