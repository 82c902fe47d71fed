/*
 * Dispatches paywall events to registered PaywallListener instances by turning each PaywallEvent
 * subtype into its listener callback. publish picks a branch by subtype and hands call a block
 * whose receiver is a listener. The block forwards to a private invoke helper, which casts the
 * event back to that subtype and passes its fields on as named arguments. Events with no payload
 * go to no-argument callbacks. Being a singleton object, one notifier is shared by every publisher
 * and listener.
 */
package com.teldetro.aresx.core.events.paywall

import notifier.EventNotifier

import com.teldetro.aresx.core.events.paywall.PaywallEvent.*
import com.teldetro.aresx.plugins.paywall.PaywallListener

object PaywallEventNotifier : EventNotifier<PaywallEvent, PaywallListener>() {
    /**
     * Each branch only wraps its helper, and the helper reads the event's fields, so a new event
     * subtype needs both a branch here and a helper below.
     */
    override fun publish(value: PaywallEvent) {
        when (value) {
            is PaywallClosed -> call { invokePaywallClosed(this) }
            is PaywallDoNotShow -> call { invokePaywallDoNotShow(value, this) }
            is PaywallNotOpened -> call { invokePaywallNotOpened(value, this) }
            is PaywallOpen -> call { invokePaywallOpen(value, this) }
            is PaywallPurchaseFailed -> call { invokePurchaseFailed(value, this) }
            is PaywallRequested -> call { invokePaywallRequested(this) }
            is PaywallReady -> call { invokePaywallReady(this) }
            is PaywallResponseFailure -> call { invokePaywallResponseError(value, this) }
            is PaywallResponseReceived -> call { invokePaywallResponseReceived(this) }
            is PurchaseSuccessful -> call { invokePurchaseSuccessful(value, this) }
            is PaywallConsumeSuccess -> call { invokePaywallConsumeSuccess(this) }
            is PaywallConsumeFailure -> call { invokePaywallConsumeFailure(this) }
            is PaywallPurchasingProduct -> call { invokePurchasingProduct(value, this) }
            is PaywallZotloResponseError -> call { invokeZotloResponseFailure(value, this) }
            is PaywallExtraData -> call { invokeExtraDataReceived(value, this) }
        }
    }

    private fun invokePaywallReady(listener: PaywallListener) = listener.onPaywallReady()

    private fun invokePaywallClosed(listener: PaywallListener) = listener.onPaywallClosed()

    private fun invokePaywallConsumeFailure(listener: PaywallListener) = listener.onPaywallConsumeFailure()

    /**
     * This cast holds only because publish calls the helper from the PaywallResponseFailure
     * branch; any other subtype would throw ClassCastException, and the same rule applies to every
     * helper that casts.
     */
    private fun invokePaywallResponseError(
        event: PaywallEvent,
        listener: PaywallListener
    ) {
        val paywallEvent = (event as PaywallResponseFailure)
        listener.onPaywallResponseError(
            errorCode = paywallEvent.errorCode,
            reason = paywallEvent.reason
        )
    }

    private fun invokePurchasingProduct(
        event: PaywallEvent,
        listener: PaywallListener
    ) = listener.onPurchasingProduct((event as PaywallPurchasingProduct).productCode)

    /**
     * Only the error field of PaywallZotloResponseError is forwarded.
     */
    private fun invokeZotloResponseFailure(
        event: PaywallEvent,
        listener: PaywallListener
    ) = listener.onZotloResponseFailure((event as PaywallZotloResponseError).error)

    private fun invokeExtraDataReceived(
        event: PaywallEvent,
        listener: PaywallListener
    ) = listener.onExtraDataReceived((event as PaywallExtraData).extraData)

    /**
     * Subscriptions and products arrive together in one callback rather than as separate events.
     */
    private fun invokePurchaseSuccessful(
        event: PaywallEvent,
        listener: PaywallListener
    ) {
        val paywallEvent = (event as PurchaseSuccessful)
        listener.onPurchaseSuccessful(
            subscriptions = paywallEvent.subscriptions,
            products = paywallEvent.products
        )
    }

    private fun invokePaywallOpen(
        event: PaywallEvent,
        listener: PaywallListener
    ) = listener.onPaywallOpen((event as PaywallOpen).pageId)

    /**
     * A PaywallNotOpened event reaches onPaywallError, not a callback named after the event,
     * carrying pageId, errorCode and reason.
     */
    private fun invokePaywallNotOpened(
        event: PaywallEvent,
        listener: PaywallListener
    ) {
        val paywallEvent = (event as PaywallNotOpened)
        listener.onPaywallError(
            pageId = paywallEvent.pageId,
            errorCode = paywallEvent.errorCode,
            reason = paywallEvent.reason
        )
    }

    /**
     * All four failure fields go through by name, including isPaymentCancelled, so a listener gets
     * the cancel flag in the same call as the error.
     */
    private fun invokePurchaseFailed(
        event: PaywallEvent,
        listener: PaywallListener
    ) {
        val paywallEvent = (event as PaywallPurchaseFailed)
        listener.onPaywallPurchaseFailed(
            productCode = paywallEvent.productCode,
            reason = paywallEvent.reason,
            errorCode = paywallEvent.errorCode,
            isPaymentCancelled = paywallEvent.isPaymentCancelled
        )
    }

    private fun invokePaywallRequested(listener: PaywallListener) = listener.onPaywallRequested()

    private fun invokePaywallResponseReceived(listener: PaywallListener) = listener.onPaywallResponseReceived()

    /**
     * PaywallDoNotShow carries only pageId, which is passed straight to onPaywallDoNotShow.
     */
    private fun invokePaywallDoNotShow(
        event: PaywallEvent,
        listener: PaywallListener
    ) = listener.onPaywallDoNotShow((event as PaywallDoNotShow).pageId)

    private fun invokePaywallConsumeSuccess(listener: PaywallListener) = listener.onPaywallConsumeSuccess()
}
