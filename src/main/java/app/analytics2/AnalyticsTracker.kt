package app.analytics2

import android.content.Context
import app.analytics.AmplitudeEventTracker
import app.analytics.events.Event
import app.analytics.events.EventHandler
import app.analytics.events.LoginSucceededEvent
import app.analytics.events.ScreenShown
import app.analytics.events.SuccessfulPaid
import app.billing.ProfileUseCase
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import db.AttributionDao
import dev.shorten.R

/**
 * The AppsFlyer tracker: starts the AppsFlyer SDK with the app's dev key (a setting,
 * res/values/events.xml) and hands it screen views, logins and purchases under the app's event
 * names. dataStore keeps what AppsFlyer deep links carry.
 */
class AnalyticsTracker(
    private val context: Context,
    val dataStore: AresXDataStore,
    private val aresXUtils: AresXUtils,
    private val profileUseCase: ProfileUseCase,
    private val amplitudeEventTracker: AmplitudeEventTracker,
    private val attributionDao: AttributionDao,
) : EventHandler {
    private val appsFlyer: AppsFlyerLib = AppsFlyerLib.getInstance()

    init {
        appsFlyer.init(context.getString(R.string.appsflyer_dev_key), null, context)
        appsFlyer.start(context)
    }

    override fun onEvent(event: Event, previousPage: String?) {
        when (event) {
            is ScreenShown -> appsFlyer.logEvent(
                context, event.screenName, mapOf(
                    "screen_class" to event.screenClass.name,
                    "previousPage" to previousPage,
                )
            )

            is LoginSucceededEvent -> appsFlyer.logEvent(context, AFInAppEventType.LOGIN, mapOf("method" to event.method))

            is SuccessfulPaid -> appsFlyer.logEvent(
                context, AFInAppEventType.PURCHASE, mapOf(
                    AFInAppEventParameterName.REVENUE to event.price,
                    AFInAppEventParameterName.CONTENT_ID to event.packageId,
                    AFInAppEventParameterName.CONTENT_TYPE to event.packageType,
                    "serieSlug" to event.serieSlug,
                    "flow" to event.flow,
                )
            )

            else -> Unit
        }
    }
}
