package app.bonus

import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onSiblings
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxReward
import dev.shorten.RunningApp
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

// J74: in the player, the rewarded ad's reward (AppLovin's callback, played here as the SDK calls
// the app's listener) credits the ad's coins through coin/gain for the series on screen.
class RewardedAdFromStartTest : RunningApp() {
    @Test
    fun aRewardedAdsRewardCreditsCoins() {
        startApp()
        compose.onNodeWithTag("mainScreenCoinButton").onSiblings().filterToOne(hasClickAction()).performClick()
        compose.onNode(hasSetTextAction()).performTextInput("heir")
        waitForText("A hidden heir returns")
        compose.onAllNodes(hasText("A hidden heir returns", substring = true)).onFirst().performClick()
        waitForText("The Last Heir  1/")
        val coins = currentUser().coins

        // AppLovin's part: the shown ad and its reward, handed to the app's rewarded-ad listener.
        fun <T> sdkObject(type: Class<T>, vararg values: Pair<String, Any>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            values.toMap()[method.name] })
        val ad = sdkObject(MaxAd::class.java, "getAdUnitId" to "rewarded-unit", "getPlacement" to "player", "getRevenue" to 0.0)
        val reward = sdkObject(MaxReward::class.java, "getLabel" to "coins", "getAmount" to 1)
        activity!!.runOnUiThread { activity!!.settings.adListener.onUserRewarded(ad, reward) }

        waitUntil("the ad's coins at the backend") { "POST /api/coin/gain" in backend.requests }
        waitUntil("the credited coins") { currentUser().coins == coins + 10 }
        assertEquals(1, synchronized(backend.state) { currentUser().adRightsBySeries.values.sum() })
    }
}
