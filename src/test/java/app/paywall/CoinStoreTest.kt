package app.paywall

import org.junit.Test

// J87: the coin balance on Home opens the coin store over the main screen, listing the backend
// stand-in's coin packs (paywall/data) for the user to pick.
class CoinStoreTest : RunningMainActivity() {
    @Test
    fun coinBalanceOpensTheStoreWithTheBackendsPacks() {
        launch()
        tap("mainScreenCoinButton")
        // The store asks the billing SDK for its prices first; with no Play store here the packs come
        // once that request gives up.
        waitFor("the coin packs of paywall/data", 90) { node("100 coins") != null && node("300 coins") != null }
        shot("store")
    }
}
