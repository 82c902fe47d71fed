/*
 * Translates the app's analytics events into Firebase Analytics calls, and also pushes consent
 * state and user properties to Firebase. onEvent checks the event's runtime type, builds a
 * parameter Bundle and logs it under a fixed event name. Only the rewarded-ad branch keeps state
 * between calls, in rewardClaimed. updateConsent turns collection on once consent is resolved.
 * syncUserProperties, a suspend function, waits for RevenueCat customer info before deriving
 * purchase-history properties, and all of these paths write through the one FirebaseAnalytics
 * instance taken at construction.
 */
package app.analytics3

import abbasi.android.filelogger.FileLogger
import android.os.Bundle
import androidx.core.os.bundleOf
import app.ads4.AdDismissedEvent
import app.ads4.AdDisplayedEvent
import app.ads4.AdLoadFailedEvent
import app.ads4.AdRewardedEvent
import app.ads4.AdShowFailedEvent
import app.analytics.events.BaseEvent
import app.analytics.events.DubbingShowed
import app.analytics.events.EpisodeContent
import app.analytics.events.EpisodeProgress
import app.analytics.events.Event
import app.analytics.events.EventHandler
import app.analytics.events.LoginSucceededEvent
import app.analytics.events.PaywallSeen
import app.analytics.events.Player
import app.analytics.events.PlayerAction
import app.analytics.events.ProgressState
import app.analytics.events.Purchase
import app.analytics.events.RewardedAd
import app.analytics.events.ScreenShown
import app.analytics.events.SuggestionV2Closed
import app.analytics.events.SuggestionV2Showed
import app.analytics.events.SuggestionV2WatchNowClicked
import app.consent.ConsentInfo
import app.consent.isConsentResolved
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import com.revenuecat.purchases.ProductType
import com.revenuecat.purchases.Purchases
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.thirdParty.formatTo
import kotlinx.coroutines.suspendCancellableCoroutine
import purchase.PurchaseCallback2
import java.util.Date

/**
 * aresXUtils supplies the device UDID and the mobile country code that syncUserProperties writes
 * as user identity properties.
 */
class AnalyticsTracker(
    private val aresXUtils: AresXUtils
) : EventHandler {

    /**
     * Shared by every rewarded ad. A display sets it to false and a reward sets it to true, and a
     * dismissal reads it to tell a cancel from a finished view, so these events must arrive in
     * display, reward, dismiss order for each ad.
     */
    private var rewardClaimed = false

    private val firebaseAnalytics: FirebaseAnalytics = Firebase.analytics

    override fun onEvent(event: Event, adScreen: String?) {
        // Branches are tested top to bottom and only the first matching type is logged; an event
        // type with no branch falls into else and is dropped without any log.
        when (event) {
            is Purchase -> {
                val transactionId = event.orderId
                val productId = event.googleProduct
                val paywallName = event.action
                val episodeData = event.content as? EpisodeContent

                // Only INAPP products count as credit packs; every other product type is reported
                // as a subscription.
                val category =
                    if (productId.type == ProductType.INAPP) "credit" else "subscription"

                // A single-entry item bundle for the items array; item_id and item_name both carry
                // the store product id, and price is the store's formatted display string, not a
                // number.
                val item = bundleOf(
                    "item_id" to productId.productId,
                    "item_name" to productId.productId,
                    "item_category" to category,
                    "item_brand" to "Vistareel",
                    "quantity" to 1,
                    "price" to productId.price.formatted
                )
                // This is the name of the billing period's unit, or null when the product has no
                // period; null is sent as an empty package parameter.
                val packageType = productId.period?.unit?.name
                val params = ParametersBuilder().apply {
                    param("transaction_id", transactionId)
                    param("package", packageType ?: "")
                    param("paywall_name", paywallName?.value ?: "")
                    param("content_name", episodeData?.seriesName ?: "")
                    param("content_id", episodeData?.episodeNo ?: "")
                    param("currency", productId.price.currencyCode)
                    // Converts micros to major currency units, so amountMicros 4_990_000 becomes
                    // 4.99; dividing by a Double keeps the fraction that integer division would
                    // drop.
                    param("value", productId.price.amountMicros / 1_000_000.0)
                    param("items", arrayOf(item))
                }
                firebaseAnalytics.logEvent("purchase", params.bundle)
            }


            is ScreenShown -> {
                val screenName = event.screenName
                val screenClass = event.screenClass.name
                val bundle = Bundle().apply {
                    putString("screen_name", screenName)
                    putString("screen_class", screenClass)
                }
                // The name screen_view, with screen_name and screen_class, follows Firebase's
                // screen-view convention, and the same values are mirrored to the file log below.
                firebaseAnalytics.logEvent("screen_view", bundle)
                FileLogger.d(
                    "FirebaseAnalytics",
                    "Event logged => screenName: $screenName screenClass: $screenClass"
                )
            }

            is Player -> {
                val bundle = Bundle().apply {
                    putString("contentName", event.episodeName)
                    putString("episodeNo", event.episodeNo)
                    putString("contentId", event.contentId)
                    putString("freeEpisodeCount", event.freeEpisodeCount)
                    putString("episodeDuration", event.episodeDuration)
                }
                // Because when is used as an expression, it must cover every PlayerAction, so
                // adding a constant will not compile until it gets an event name here.
                val eventName = when (event.action) {
                    PlayerAction.PAUSE -> "episode_pause"
                    PlayerAction.ADD -> "add_my_list"
                    PlayerAction.SHARE -> "content_share"
                    PlayerAction.DUBBING -> "dubbing"
                }
                firebaseAnalytics.logEvent(eventName, bundle)
            }

            is EpisodeProgress -> {
                val bundle = bundleOf(
                    "contentName" to event.episodeName,
                    "episodeNo" to event.episodeNo,
                    "contentId" to event.contentId,
                    "freeEpisodeCount" to event.freeEpisodeCount,
                    "episodeDuration" to event.episodeDuration
                )
                // This is also an exhaustive expression over ProgressState; for example, HALVED is
                // reported as episode_50.
                val eventName = when (event.progress) {
                    ProgressState.STARTED -> "episode_started"
                    ProgressState.HALVED -> "episode_50"
                    ProgressState.FINISHED -> "episode_finished"
                }
                firebaseAnalytics.logEvent(eventName, bundle)
            }

            is RewardedAd -> {
                val unitId = event.adEvent
                // Each ad event maps to a pair of Firebase event name and ad unit id, and a null
                // name means nothing is logged. A load failure reads unitId directly rather than
                // through an ad object.
                val (firebaseEvent, rewardPlacement) = when (unitId) {
                    is AdDisplayedEvent -> {
                        // A new display clears the flag, so a reward from an earlier ad cannot
                        // suppress this ad's cancel event.
                        rewardClaimed = false
                        "reward_show" to unitId.ad.unitId
                    }

                    is AdRewardedEvent -> {
                        rewardClaimed = true
                        "reward_claimed" to unitId.ad.unitId
                    }

                    is AdShowFailedEvent -> {
                        "reward_not_ready" to unitId.ad.unitId
                    }

                    is AdLoadFailedEvent -> {
                        "reward_not_ready" to unitId.unitId
                    }

                    is AdDismissedEvent ->
                        if (!rewardClaimed) {
                            "reward_cancel" to unitId.ad.unitId
                        } else {
                            // The reward was already logged as reward_claimed, so dismissing after
                            // it is not counted as a cancel.
                            null to null
                        }

                    else -> null to null
                }

                // This skips logging for a dismissal after a reward and for any ad event type not
                // listed above.
                if (firebaseEvent != null) {
                    val bundle = bundleOf(
                        "rewardPlacement" to rewardPlacement
                    )
                    firebaseAnalytics.logEvent(firebaseEvent, bundle)
                }
            }

            is PaywallSeen -> {
                val bundle = bundleOf(
                    "contentName" to event.contentName,
                    "placement" to event.placement
                )
                firebaseAnalytics.logEvent("paywall_seen", bundle)
            }

            is LoginSucceededEvent -> {
                val bundle = bundleOf(
                    "method" to event.method
                )
                firebaseAnalytics.logEvent("login", bundle)
            }

            is BaseEvent -> {
                // Any BaseEvent that no earlier branch matched is logged as a sign_up with the
                // fixed method "email". The branches after this one are reached only by events
                // that are not BaseEvent instances.
                val bundle = bundleOf(
                    "method" to "email"
                )
                firebaseAnalytics.logEvent("sign_up", bundle)
            }

            is DubbingShowed -> {
                // pageName is fixed to "player", because this event is only reported from that
                // screen.
                val bundle = bundleOf(
                    "serieSlug" to event.serieSlug,
                    "episodeNumber" to event.episodeNumber,
                    "pageName" to "player"
                )
                firebaseAnalytics.logEvent("dubbing_showed", bundle)
            }

            is SuggestionV2Showed -> {
                val bundle = bundleOf(
                    "previousPage" to event.previousPage,
                    "serieSlug" to event.slug
                )
                firebaseAnalytics.logEvent("suggestion_showed", bundle)
            }

            is SuggestionV2WatchNowClicked -> {
                val bundle = bundleOf(
                    "pageName" to "suggestion",
                    "serieSlug" to event.currentSlug
                )
                firebaseAnalytics.logEvent("watch_now_clicked", bundle)
            }

            is SuggestionV2Closed -> {
                val bundle = bundleOf(
                    "pageName" to "suggestion"
                )
                firebaseAnalytics.logEvent("close_clicked", bundle)
            }

            else -> {}
        }
    }

    /**
     * Onay süreci tamamlandıysa analitik toplamayı açar ve dört onay
     * tipinin tamamını verilmiş olarak Firebase'e iletir.
     */
    fun updateConsent(info: ConsentInfo) {
        // Onay süreci henüz tamamlanmadıysa hiçbir şey yapma.
        if (!info.isConsentResolved()) {
            // This leaves the collection flag and the consent signals as they were until a later
            // call finds consent resolved.
            return
        }

        // Analitik veri toplamayı açıyoruz; onay sinyalleri ayrıca
        // setConsent ile iletiliyor.
        firebaseAnalytics.setAnalyticsCollectionEnabled(true)

        // Dört onay tipinin tamamı verilmiş olarak ayarlanıyor.
        val consents = mapOf(
            ConsentType.ANALYTICS_STORAGE to ConsentStatus.GRANTED,
            ConsentType.AD_STORAGE to ConsentStatus.GRANTED,
            ConsentType.AD_USER_DATA to ConsentStatus.GRANTED,
            ConsentType.AD_PERSONALIZATION to ConsentStatus.GRANTED,
        )
        firebaseAnalytics.setConsent(consents)
    }

    /**
     * Kullanıcı kimliğini, ülkesini ve RevenueCat satın alma geçmişinden
     * türetilen kullanıcı özelliklerini (transactionCount,
     * first/lastTransactionDate, userSegment) Firebase'e yazar.
     */
    suspend fun syncUserProperties() {
        // The same device UDID becomes the Firebase user id and is also stored under both the
        // "userid" and "user_id" user properties.
        val udid = aresXUtils.readDeviceUDID()
        firebaseAnalytics.setUserId(udid)
        firebaseAnalytics.setUserProperty("userid", udid)
        firebaseAnalytics.setUserProperty("user_id", udid)
        firebaseAnalytics.setUserProperty("userCountry", aresXUtils.mobileCountryCode())

        // RevenueCat — satın alma geçmişi.
        val transactions = suspendCancellableCoroutine<Any?> { cont ->
            Purchases.sharedInstance.getCustomerInfo(
                PurchaseCallback2<Any?>(cont, 2)
            )
        } as List<Map<String, String>>?
        transactions?.let {
            // When the history is null or empty, none of the purchase properties below are
            // written; only the id and the country above are set.
            if (transactions.isNotEmpty()) {
                firebaseAnalytics.setUserProperty("transactionCount", transactions.size.toString())

                // Each purchaseDate is parsed as epoch milliseconds, and a missing or non-numeric
                // value becomes null in this list.
                val millis = transactions.map {
                    it["purchaseDate"]?.toLongOrNull()
                }
                // The list is sorted ascending so the first element is the earliest date,
                // formatted with the pattern yyyy-MM-dd; if that element is null, the property is
                // an empty string.
                firebaseAnalytics.setUserProperty(
                    "firstTransactionDate",
                    millis.sortedBy { it }.firstOrNull()?.let { ms ->
                        Date(ms).formatTo("yyyy-MM-dd")
                    } ?: "")

                // The list is sorted descending so the first element is the latest date, and a
                // null element falls back to an empty string the same way.
                firebaseAnalytics.setUserProperty(
                    "lastTransactionDate",
                    millis.sortedByDescending { it }.firstOrNull()?.let { ms ->
                        Date(ms).formatTo("yyyy-MM-dd")
                    } ?: "")

                // The segment depends only on the transaction count: 1 to 3 is low, 4 to 5 is mid
                // and 6 or more is high, so 5 purchases give mid and 6 give high.
                firebaseAnalytics.setUserProperty(
                    "userSegment",
                    when {
                        transactions.size <= 3 -> "low"
                        transactions.size <= 5 -> "mid"
                        else -> "high"
                    }
                )
            }
        }
    }

}
