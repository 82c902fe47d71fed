package app.bridge

import app.ads4.AdManager
import app.shop.coins.CoroutineLambda
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One target serves several roles; each override casts it, so calling a method that doesn't match
 * the target's type throws ClassCastException. The lock and Google-reward roles, which nothing
 * creates, stand in RewardBridgeLeftOut.kt.
 */
open class RewardBridge(val target: Any) : MaxAdRevenueListener {
    override fun onAdRevenuePaid(maxAd: MaxAd) {
        val manager = target as AdManager
        val scope = manager.scope
        // Revenue handling runs on the IO dispatcher, not on the manager's main-dispatcher scope.
        scope.launch(Dispatchers.IO, block = CoroutineLambda(maxAd, manager, null, 11))
    }
}
