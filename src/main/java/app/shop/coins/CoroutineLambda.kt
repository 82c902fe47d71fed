package app.shop.coins

import abbasi.android.filelogger.FileLogger
import androidx.core.os.bundleOf
import app.ads4.AdManager
import com.applovin.mediation.MaxAd
import com.facebook.appevents.AppEventsConstants
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend blocks on two captured values, one per [kind]. Kind 11: a rewarded ad's paid revenue
 * (USD, as AppLovin reports it) is logged as an ad impression through the ad manager's events
 * logger.
 */
class CoroutineLambda(
    private val first: Any?,
    private val second: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            else -> {
                val ad = first as MaxAd
                val manager = second as AdManager
                FileLogger.i("AdManager", "onAdRevenuePaid: ${ad.revenue}")
                manager.appEventsLogger.logEvent(
                    AppEventsConstants.EVENT_NAME_AD_IMPRESSION,
                    ad.revenue,
                    bundleOf(AppEventsConstants.EVENT_PARAM_CURRENCY to "USD"),
                )
            }
        }
    }
}
