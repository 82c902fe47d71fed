package com.teldetro.aresx.thirdParty

/**
 * A product the paywall client reports as bought (PaywallEvent.PurchaseSuccessful).
 */
class ProductItem

/**
 * A subscription the paywall client reports as bought (PaywallEvent.PurchaseSuccessful).
 */
class PurchaseSubscriptionItem
