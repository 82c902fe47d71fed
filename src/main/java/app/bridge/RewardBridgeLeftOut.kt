// stays out: roles of RewardBridge that nothing creates, moved aside unchanged (a ReentrantLock as
// app.locking.Lockable, which no source declares; the Google Mobile Ads reward listener, whose SDK is
// not on the class path, for a DeleteSeriesDialog no source declares).
package app.bridge

import app.locking.Lockable
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import java.util.concurrent.locks.ReentrantLock

open class RewardBridgeLeftOut(val target: Any) :
    OnUserEarnedRewardListener, Lockable {
    constructor(lock: ReentrantLock) : this(lock as Any)

    override fun lock() {
        (target as ReentrantLock).lock()
    }

    override fun onUserEarnedReward(item: RewardItem) {
        (target as DeleteSeriesDialog).rewardListener.onUserEarnedReward()
    }

    override fun unlock() {
        (target as ReentrantLock).unlock()
    }
}
