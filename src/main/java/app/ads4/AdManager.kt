/*
 * Holds rewarded-ad state and sends ad events to registered listeners. After the init coroutines
 * set sdk and context, loadAd runs only once consentGranted and sdkInitialized are both true,
 * creates a single MaxRewardedAd wired to adListener, and reloads that same ad on later calls.
 */
package app.ads4

import abbasi.android.filelogger.FileLogger
import android.content.Context
import app.billing.AdSettingStore
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.sdk.AppLovinSdk
import com.facebook.appevents.AppEventsLogger
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow

class AdManager(
    val increaseWatchedAdUseCase: AdSettingStore,
    val aresXUtils: AresXUtils,
    val dataStore: AresXDataStore,
    val appEventsLogger: AppEventsLogger
) {

    var sdk: AppLovinSdk? = null
    /** The host activity's context, set when the SDK init starts; the ad is created with it. */
    var context: Context? = null
    var sdkInitialized: Boolean = false
    /** The init code reads the flags under these names. */
    var isInitialized: Boolean
        get() = sdkInitialized
        set(value) { sdkInitialized = value }
    var rewardedAd: MaxRewardedAd? = null
    val scope: CoroutineScope =
        CoroutineScope(Dispatchers.Main)
    /**
     * Only RewardedAdListener.onEvent sets this; notifyListeners does not, and a listener added
     * before any event receives null.
     */
    var lastEvent: AdEvent2? = null
    var consentGranted = false
    /**
     * Each loadAd that passes the gate overwrites these, and every tracked event sends them as
     * button and slug.
     */
    var lastUnitId: String? = null
    var lastPlacement: String? = null
    var lastCount: Int? = null
    @JvmField var initializing = false
    var isInitializing: Boolean
        get() = initializing
        set(value) { initializing = value }
    var pendingShow = false
    val listeners: LinkedHashSet<AdListener2> = LinkedHashSet()
    val adListener = RewardedAdListener(this)
    val rewardedAdListener get() = adListener
    val listeners2 get() = listeners

    init {
        LinkedHashSet<AdListener2>()
        MutableSharedFlow<AdEvent2>(replay = 1)
    }

    /**
     * The replay happens even when the listener is already in the set.
     */
    fun addListener(listener: AdListener2) {
        listener.onEvent(lastEvent)
        listeners.add(listener)
    }

    fun removeListener(listener: AdListener2) {
        listeners.remove(listener)
    }

    fun loadAd(ad: AdUnit) {
        // The method only logs here and sends no event, so listeners are not told that the load
        // was skipped.
        if (!consentGranted || !sdkInitialized) {
            FileLogger.w("AdManager", "loadAd: SDK not initialized or consent not granted yet")
            return
        }
        notifyListeners(
            AdIsLoadingEvent(ad)
        )
        lastUnitId = ad.unitId
        lastPlacement = ad.placement
        // The ad is created once, for the unit the first load names, and reloaded after that.
        val rewarded = rewardedAd ?: MaxRewardedAd.getInstance(ad.unitId ?: ad.placement ?: return, context).also {
            it.setListener(adListener)
            rewardedAd = it
        }
        rewarded.loadAd()
    }

    fun notifyListeners(event: AdEvent2?) {
        // The loop runs over a copy, so a listener may add or remove listeners while it is being
        // notified.
        for (l in listeners.toSet())
            l.onEvent(event)
    }
}
