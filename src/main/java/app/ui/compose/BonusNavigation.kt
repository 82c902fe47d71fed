package app.ui.compose

import app.paywall.ProductUIModel
import com.revenuecat.purchases.models.StoreProduct

/** Where a Bonus task sends the user, on [BonusViewModel.eventFlow]. */
sealed interface BonusNavigation : BonusAction {
    data class OpenSocialMediaIntent(val taskName: String) : BonusNavigation
    /** The daily reminder goes into the calendar. */
    data object DeleteSheet : BonusNavigation
    data class OpenShareIntent(val taskName: String) : BonusNavigation
    data class NavigateToBind(val type: String, val taskName: String) : BonusNavigation
    data class StartPaymentProcess(val product: ProductUIModel, val storeProduct: StoreProduct) : BonusNavigation
}
