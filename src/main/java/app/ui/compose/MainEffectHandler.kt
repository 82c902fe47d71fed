/*
 * Turns each PageChangeAction from the bonus screen into an Android side effect: opening a link, a
 * calendar reminder, a share sheet, analytics plus a completion callback, bind navigation, or a
 * RevenueCat purchase. Actions are matched in order by type, and RepositoryActionHandler is
 * matched by equality; any other action does nothing. Results flow back only through the
 * constructor's callbacks and messageState, so the caller owns all screen state.
 */
package app.ui.compose

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import androidx.compose.runtime.MutableState
import app.analytics.events.ScreenTracker
import app.model2.AnalyticsEvents
import app.profile.PaywallComposableLambda
import app.paywall.sheet.SuspendWorker
import app.paywall3.PurchaseCallbackAdapter
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.models.StoreProduct
import dev.shorten.ui.presentation.activity.main.MainActivity
import dev.shorten.ui.receiver.ChosenReceiver
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MainEffectHandler(private val activity: MainActivity, private val stateHolder: BonusUiState, private val strings: BonusLocalization, private val onMissionDone: () -> Unit, private val onEmail: (String) -> Unit, private val onPhone: (String) -> Unit, private val onLogin: () -> Unit, private val coroutineScope: CoroutineScope, private val messageState: MutableState<String>, private val onPurchaseCompleted: (StoreProduct) -> Unit, private val purchaseActivity: MainActivity) {
    suspend fun handle(event: PageChangeAction) {
        if (event is ShowRewardedAd) {
            // Only publishes the mission name; whatever shows the ad has to observe messageState.
            messageState.value = event.missionName

        } else if (event is OpenSocialMediaIntent) {
            // Picks the mission's link from the current localization held by stateHolder.
            val url = when (event.missionName) {
                "follow_us_on_x" -> stateHolder.localization.shortenXUrl
                "subscribe_on_youtube" -> stateHolder.localization.shortenYoutubeUrl
                "follow_us_on_instagram" -> stateHolder.localization.shortenInstagramUrl
                "follow_us_on_facebook" -> stateHolder.localization.shortenFacebookUrl
                "follow_us_on_tiktok" -> stateHolder.localization.shortenTiktokUrl
                else -> ""
            }
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

        } else if (event is DurationSelectedAction) {
            val title = stateHolder.localization.reminderNotifyTitle
            val desc = stateHolder.localization.reminderNotifyDesc
            // Today at 08:00 local time. Seconds and milliseconds keep their current values.
            val beginTime = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 8)
                set(Calendar.MINUTE, 0)
            }
            val intent = Intent(Intent.ACTION_EDIT).apply {
                type = "vnd.android.cursor.item/event"
                putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime.timeInMillis)
                putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false)
                // rrule is passed as a plain extra key so the calendar app repeats the event every
                // day.
                putExtra("rrule", "FREQ=DAILY")
                // Each occurrence lasts five minutes: 5 * 60 * 1000 = 300000 ms after the start.
                putExtra(CalendarContract.EXTRA_EVENT_END_TIME, beginTime.timeInMillis + 5 * 60 * 1000)
                putExtra(CalendarContract.Events.TITLE, title)
                putExtra(CalendarContract.Events.DESCRIPTION, desc)
            }
            activity.startActivity(intent)

        } else if (event is OpenShareIntent) {
            val finalText = strings.shareContentUrl
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, finalText)
                type = "text/plain"
            }
            // The chooser sends this broadcast to ChosenReceiver when a target is picked, so the
            // receiver learns which mission was shared.
            val receiverIntent = Intent(activity, ChosenReceiver::class.java).apply { putExtra("mission_name", event.missionName) }
            // Request code 0 with FLAG_UPDATE_CURRENT means every share reuses one PendingIntent
            // and overwrites its mission_name extra with the latest one.
            val pendingIntent = PendingIntent.getBroadcast(activity, 0, receiverIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
            activity.startActivity(Intent.createChooser(shareIntent, null, pendingIntent.intentSender))

        } else if (event is DismissAction) {
            ScreenTracker.logEvent(AnalyticsEvents.inviteFriendBonusEvent)
            onMissionDone()

        } else if (event is NavigateToBind) {
            val taskName = event.taskName
            // Types other than email, phone and login fall through with no action.
            when (event.type) {
                "email" -> onEmail(taskName)
                "phone" -> onPhone(taskName)
                "login" -> onLogin()
            }

        } else if (event is PreparePurchaseIntent) {
            val product = event.storeProduct
            val callback = PaywallComposableLambda(5, onPurchaseCompleted, event)
            val errorCallback = CallbackLambda(onPurchaseCompleted, 1)
            val listener = PurchaseCallbackAdapter(callback, errorCallback)
            // Uses activity rather than purchaseActivity to start the purchase flow; the outcome
            // returns only through listener.
            Purchases.sharedInstance.purchase(PurchaseParams.Builder(activity, product).build(), listener)

        } else if (event == RepositoryActionHandler) {
            // Launched in coroutineScope rather than awaited, so handle returns at once. This work
            // is also not cancelled by collectLatest when the next action arrives.
            coroutineScope.launch { SuspendWorker(purchaseActivity, onPurchaseCompleted, coroutineScope).invoke() }
        }
    }
}
