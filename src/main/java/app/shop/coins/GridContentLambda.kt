/*
 * Fills a lazy grid scope with one store section. Because it implements (LazyGridScope) -> Unit,
 * an instance is built and then invoked directly on the scope. With switchCaseValue 0 it adds one
 * full-width card per available membership, but only for users who are not premium; any other
 * value adds the coin section through addBonusSection. AddToCartScreen runs the 0 pass before the
 * 1 pass on the same grid, so memberships sit above the coins.
 */
package app.shop.coins

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.Modifier
import app.ui.components2.ComposeComponents
import app.paywall.PayWallState
import app.paywall.ProductUIModel
import app.profile.ActionCallback

// Grid content: memberships for non-premium users in case 0, the coin section otherwise.
class GridContentLambda(
    private val state: PayWallState,
    private val onClick: (ProductUIModel) -> Unit,
    private val switchCaseValue: Int,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        when (switchCaseValue) {
            0 -> {
                // Premium users get no membership items, so for them this pass leaves the grid
                // unchanged.
                if (!state.isUserPremium) {
                    val localization = state.payWallLocalization
                    val availableMemberships = state.availableMemberships
                    // One ActionCallback with code 22 is shared by every membership card, and each
                    // card passes its own product to it.
                    val localLambda = ActionCallback(22, onClick)
                    // One full-width grid item per available membership.
                    scope.items(
                        count = availableMemberships.size,
                        span = { GridItemSpan(maxLineSpan) },
                    ) { index ->
                        val product = availableMemberships[index]
                        ComposeComponents.drawIconCard(Modifier.fillMaxWidth(), product.imageResource, product.title, product.price,
                            product.period, product.subtitle) { localLambda(product) }
                    }
                }
            }

            else -> {
                val coinLocalization = state.storeLocalization

                scope.addBonusSection(
                    coinLocalization.txtCoinTitle,
                    coinLocalization.txtBonusTitle,
                    state.coinProducts,
                    state.staticKeys,
                    ActionCallback(23, onClick)
                )
            }
        }
    }
}
