/*
 * Bundles a finished purchase's RevenueCat transaction, customer info and store product with the
 * product model. Series name, episode number and category may be null. It is both a paywall
 * request and a BonusAction.
 */
package app.paywall

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction

data class OnPurchaseCompleted(
    val product: ProductUIModel,
    val transaction: StoreTransaction,
    val customerInfo: CustomerInfo,
    val seriesName: String?,
    val episodeNo: String?,
    val category: String?,
    val storeProduct: StoreProduct,
) : HomeProductRequest, app.ui.compose.BonusAction
