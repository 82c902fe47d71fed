package app.paywall

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// J85/J91: the player sheet lists the store memberships, or the web ones when the web toggle is
// on, and its button shows the selected membership's call to action.
@RunWith(RobolectricTestRunner::class)
class PayWallStateTest {
    private fun membership(code: String, web: Boolean, cta: String) = ProductUIModel(
        isWebProduct = web, productType = ProductType.MEMBER_SHIP, packageType = "weekly",
        storeProduct = null, productCode = code, ctaText = cta,
    )

    @Test
    fun storeOrWebMembershipsAndButtonText() {
        val coins = ProductUIModel(productType = ProductType.COIN, packageType = "coin", storeProduct = null, productCode = "coins")
        val state = PayWallState(mapOf("SHORTEN_CONTINUE_PREMIUM_BUTTON_TEXT" to "Continue")).copy(
            products = listOf(coins, membership("store.weekly", false, "Start"), membership("web.weekly", true, "Pay on web")),
        )
        assertEquals(listOf("store.weekly"), state.displayedPackages().map { it.productCode })
        assertEquals("Continue", state.purchaseButtonText())

        val web = state.copy(useWebPackages = true, selectedProductId = "web.weekly")
        assertEquals(listOf("web.weekly"), web.displayedPackages().map { it.productCode })
        assertEquals("Pay on web", web.purchaseButtonText())
    }
}
