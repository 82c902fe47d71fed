/*
 * A closed set of paywall lifecycle and purchase outcomes, all subtypes of one sealed class
 * implementing Event, so a `when` over PaywallEvent can be exhaustive.
 */
package com.teldetro.aresx.core.events.paywall

import notifier.Event
import com.teldetro.aresx.thirdParty.ProductItem
import com.teldetro.aresx.thirdParty.PurchaseSubscriptionItem

sealed class PaywallEvent : Event {

    data class PaywallNotOpened(val pageId : Int,val errorCode : String?,val reason: String?):PaywallEvent()

    /**
     * isPaymentCancelled is a nullable Boolean, so consumers must treat null as a third state
     * distinct from false.
     */
    data class PaywallPurchaseFailed(val productCode : String?,val reason : String?,val errorCode: String?,val isPaymentCancelled : Boolean?) : PaywallEvent()

    data class PaywallDoNotShow(val pageId : Int?) : PaywallEvent()

    data class PaywallPurchasingProduct(val productCode : String) : PaywallEvent()

    data class PurchaseSuccessful(val subscriptions: List<PurchaseSubscriptionItem>, val products : List<ProductItem>) : PaywallEvent()

    /**
     * Singleton objects carry no payload and compare by identity, while data classes compare by
     * field values.
     */
    object PaywallClosed : PaywallEvent()

    object PaywallReady : PaywallEvent()

    data class PaywallOpen(val pageId: Int) : PaywallEvent()

    data class PaywallExtraData(val extraData: String?) : PaywallEvent()

    object PaywallConsumeFailure : PaywallEvent()
    object PaywallConsumeSuccess : PaywallEvent()

    object PaywallRequested : PaywallEvent()

    object PaywallResponseReceived : PaywallEvent()

    data class PaywallResponseFailure( val errorCode : String?, val reason : String?) : PaywallEvent()

    data class PaywallZotloResponseError(val error : String?) : PaywallEvent()


}
