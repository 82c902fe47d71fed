package app.analytics2

import android.content.Context
import app.analytics.AmplitudeEventTracker
import app.analytics.events.Event
import app.analytics.events.EventHandler
import app.analytics.events.LoginSucceededEvent
import app.analytics.events.ScreenShown
import app.analytics.events.SuccessfulPaid
import app.billing.ProfileUseCase
import app.player.handleDeepLink
import app.tracking.AttributionPayload
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import abbasi.android.filelogger.FileLogger
import db.AppsFlyerAttribution
import db.AttributionDao
import dev.shorten.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * The AppsFlyer tracker: starts the AppsFlyer SDK with the app's dev key (a setting,
 * res/values/events.xml) and hands it screen views, logins and purchases under the app's event
 * names. dataStore keeps what AppsFlyer deep links carry. The install's conversion data is kept
 * as the appsflyer_attribution row and handed on through [attributionState]; a deep link goes to
 * [handleDeepLink].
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
    private val scope = CoroutineScope(Dispatchers.IO)

    private val _attributionState = MutableSharedFlow<AttributionPayload>(replay = 1)

    /** Each conversion-data report with the install's AppsFlyer id, the last one replayed to a late collector. */
    val attributionState: SharedFlow<AttributionPayload> = _attributionState

    private val conversionListener = object : AppsFlyerConversionListener {
        override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
            val conversionData: Map<String, Any?> = data ?: return
            scope.launch { onConversionData(conversionData) }
        }

        override fun onConversionDataFail(error: String?) {
            FileLogger.e("AppsFlyerClient", "Conversion data failed: $error")
        }

        override fun onAppOpenAttribution(data: MutableMap<String, String>?) = Unit

        override fun onAttributionFailure(error: String?) {
            FileLogger.e("AppsFlyerClient", "Attribution failed: $error")
        }
    }

    init {
        appsFlyer.init(context.getString(R.string.appsflyer_dev_key), conversionListener, context)
        // A web buyer's link carries the series slug as its value, the paywall type and whether
        // the web products are offered; it is kept before the SDK starts resolving links.
        appsFlyer.subscribeForDeepLink { result ->
            val deepLink = result.deepLink ?: return@subscribeForDeepLink
            scope.launch {
                handleDeepLink(this@AnalyticsTracker, deepLink.deepLinkValue, deepLink.getStringValue("use_web_products").toBoolean(), deepLink.getStringValue("paywall_type"))
            }
        }
        appsFlyer.start(context)
    }

    /**
     * Stores the conversion data as the attribution row (media source, campaign, ad group and ad
     * under their AppsFlyer names, the rest under their utm names), then emits it.
     */
    suspend fun onConversionData(conversionData: Map<String, Any?>) {
        fun value(key: String) = conversionData[key]?.toString()
        try {
            attributionDao.insert(
                AppsFlyerAttribution(
                    utmSource = value("media_source"),
                    utmMedium = value("utm_medium"),
                    utmCampaign = value("campaign"),
                    utmAdset = value("adgroup_name"),
                    utmAdsid = value("utm_adsid"),
                    utmAd = value("af_ad"),
                    utmAdid = value("utm_adid"),
                    utmContent = value("utm_content"),
                    utmCid = value("utm_cid"),
                    landingPath = value("landingPath"),
                )
            )
        } catch (e: Exception) {
            FileLogger.e("AppsFlyerClient", "Failed to store attribution", e)
        }
        _attributionState.emit(
            AttributionPayload(appsFlyer.getAppsFlyerUID(context)?.let { mapOf("appsFlyer" to it) }, conversionData)
        )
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
