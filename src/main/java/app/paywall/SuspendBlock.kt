package app.paywall

import app.model2.SuccessResult
import app.paywall3.PaywallProductStorage
import app.paywall3.PaywallResult
import dev.shorten.ui.paywal.Action
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * [SharedPayWallViewModel]'s handling of [Show]: the session is kept, and an open one gets its
 * placement's config and products (its close button again after the delay), counts as shown, and
 * an app-open paywall stores its time.
 */
class SuspendBlock(
    private val event: Show,
    private val viewModel: SharedPayWallViewModel,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val session = event.paywallSession
        viewModel.paywallSession = session
        val action = session.action
        if (!session.isOpen || action == null) return
        val result = PaywallProductStorage(viewModel.localization, viewModel.payWallProductsSource, viewModel.paywallController)(action)
        val paywall = (result as? SuccessResult)?.value as? PaywallResult
        if (paywall != null) {
            val config = paywall.config
            val texts = viewModel.paywallController.getBackendPaywallData(action.value)
            viewModel.stateFlow.update {
                it.copy(
                    products = paywall.productUIModels,
                    selectedProductId = paywall.productUIModels.firstOrNull { product -> product.selected }?.productCode,
                    isCloseButtonVisible = false,
                    paywallTitle1 = texts?.title1,
                    paywallTitle2 = texts?.title2,
                    paywallTitle3 = texts?.title3,
                    paywallImageUrl = config.imageUrl,
                    paywallTemplate = config.template,
                    paywallFlow = config.flow,
                    paywallIsOpen = config.isOpen,
                    paywallShowOfferDelay = config.showOfferDelay,
                )
            }
            // The page's premium rule and close-button delay, then its offer timer.
            PayWallRefreshLambda(viewModel, config, 0)
            PayWallRefreshLambda(viewModel, config, 1)
        }
        viewModel.paywallController.recordPaywallShown(action.value)
        if (action == Action.HOME_STORE || action == Action.APP_OPEN) {
            viewModel.updateLastAppOpenPaywallTimeUseCase.saveLastPaywallTime(System.currentTimeMillis())
        }
    }
}
