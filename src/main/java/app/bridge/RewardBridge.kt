package app.bridge

import app.ads4.AdManager
import app.locking.Lockable
import app.shop.coins.CoroutineLambda
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One target serves several roles; each override casts it, so calling a method that doesn't match
 * the target's type throws ClassCastException.
 */
open class RewardBridge(val target: Any) :
    OnUserEarnedRewardListener, MaxAdRevenueListener, Lockable {
    constructor(lock: ReentrantLock) : this(lock as Any)

    override fun lock() {
        (target as ReentrantLock).lock()
    }

    override fun onAdRevenuePaid(maxAd: MaxAd) {
        val manager = target as AdManager
        val scope = manager.scope
        // Revenue handling runs on the IO dispatcher, not on the manager's main-dispatcher scope.
        scope.launch(Dispatchers.IO, block = CoroutineLambda(maxAd, manager, null, 11))
    }

    override fun onUserEarnedReward(item: RewardItem) {
        (target as DeleteSeriesDialog).rewardListener.onUserEarnedReward()
    }

    override fun unlock() {
        (target as ReentrantLock).unlock()
    }
}
