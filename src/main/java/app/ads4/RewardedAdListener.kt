/*
 * Turns each MAX rewarded-ad callback into an AdEvent2 and routes it through onEvent. onEvent
 * records the event, forwards it to the manager's listeners, tracks it with ScreenTracker, then
 * reacts by type. Clicks log revenue to AppEventsLogger, and rewards launch a watched-ad
 * increment. A successful load zeroes attemptCount, and a dismissal or a show failure starts a new
 * load. A load failure launches MultiStepSuspendLambda on the manager's main scope.
 */
package app.ads4

import abbasi.android.filelogger.FileLogger
import androidx.core.os.bundleOf
import app.analytics.events.RewardedAd
import app.analytics.events.ScreenTracker
import app.coroutines.MultiStepSuspendLambda
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RewardedAdListener(val manager: AdManager) : MaxRewardedAdListener, AdListener2 {
    /** Failed loads since the last successful one; the reload backs off by it. */
    var attemptCount = 0.0

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        onEvent(AdShowFailedEvent(AdUnit(ad.adUnitId, ad.placement), AdError(error.code, error.message)))
    }

    override fun onAdHidden(ad: MaxAd) {
        onEvent(AdDismissedEvent(AdUnit(ad.adUnitId, ad.placement)))
    }

    override fun onAdClicked(ad: MaxAd) {
        onEvent(AdClickedEvent(AdUnit(ad.adUnitId, ad.placement), ad.revenue))
    }

    override fun onAdLoadFailed(unitId: String, error: MaxError) {
        onEvent(AdLoadFailedEvent(unitId, AdError(error.code, error.message)))
    }

    override fun onAdDisplayed(ad: MaxAd) {
        onEvent(AdDisplayedEvent(AdUnit(ad.adUnitId, ad.placement)))
    }

    override fun onAdLoaded(ad: MaxAd) {
        onEvent(AdLoadedEvent(AdUnit(ad.adUnitId, ad.placement)))
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        onEvent(AdRewardedEvent(AdUnit(ad.adUnitId, ad.placement)))
    }

    override fun onEvent(event: AdEvent2?) {
        FileLogger.i("AdManager", "onEvent: $event")

        val scope = manager.scope
        // The event is stored before forwarding, so a listener added during this loop gets this
        // same event as its replay.
        manager.lastEvent = event
        for (l in manager.listeners.toSet())
            l.onEvent(event)

        // episode is manager.lastCount, which may be null.
        ScreenTracker.logEvent(
            RewardedAd(
                event,
                button = manager.lastUnitId,
                slug = manager.lastPlacement,
                episode = manager.lastCount,
            )
        )

        when (event) {
            is AdClickedEvent -> {
                // This fires on a click, not a display, with the click's revenue as the value to
                // sum.
                manager.appEventsLogger.logEvent("Adimpression", bundleOf("valueToSum" to event.revenue))
            }

            is AdRewardedEvent -> {
                // A reward counts one more watched ad.
                scope.launch { manager.increaseWatchedAdUseCase.incrementSettingVersion() }
            }

            is AdLoadedEvent -> {
                attemptCount = 0.0
            }

            is AdDismissedEvent -> {
                // The ad object already exists after the first load, so this unit only changes the
                // last ids: lastUnitId becomes null in the events tracked after this.
                manager.loadAd(AdUnit(unitId = null, placement = "YOUR_AD_UNIT_ID"))
            }

            is AdShowFailedEvent -> {
                // The reload comes first, so listeners see AdIsLoadingEvent before the dismissal.
                // The dismissal goes through notifyListeners, so neither lastEvent nor the tracker
                // records it.
                manager.loadAd(AdUnit(unitId = "YOUR_AD_UNIT_ID", placement = null))
                manager.notifyListeners(AdDismissedEvent(event.ad))
            }

            is AdLoadFailedEvent -> {
                scope.launch(block = MultiStepSuspendLambda(this, manager, null, 27) as suspend CoroutineScope.() -> Unit)
            }

            else -> {}
        }
    }
}
