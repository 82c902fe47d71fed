package app.main

import app.model3.InAppNotification
import dev.shorten.ui.paywal.Action
import webview.WebViewUIModel

/** What PaywallRoute shows over the graph: the head of ShortenViewModel.contentFlow. */
sealed interface PagerSyncEffect

/** Nothing over the graph. */
sealed interface EffectAction : PagerSyncEffect {
    data object None : EffectAction
}

/** The paywall of [action] over the graph. */
data class ActionEvent(val action: Action?) : PagerSyncEffect

/** A web page over the graph. */
data class WebViewEvent(val model: WebViewUIModel) : PagerSyncEffect

/** The main dialogs' answers to ShortenViewModel.onEvent. */
sealed interface PageChangeAction

/** The login sheet was closed; an empty value also closes the content over the graph. */
data class ItemContentTypeFunction(val value: String) : PageChangeAction

/** The watch-series sheet was closed. */
data object SessionReset : PageChangeAction

/** The notification permission was answered: [isVisible] is whether it was granted. */
data class ComposableBlock(val isVisible: Boolean) : PageChangeAction

/** The main dialogs in queue order: the higher priority is shown first. */
enum class SessionKey(val priority: Int) {
    NOTIFICATION_PERMISSION(5),
    LOGIN_SHEET(4),
    WATCH_SERIES(3),
    APP_OPEN_PAYWALL(2),
    DAILY_CHECK_IN(1),
    IN_APP_NOTIFICATION(0),
}

/** One dialog of the main screen's queue (MainDialogHost draws the current one). */
sealed class SessionEvent(@JvmField val key: SessionKey) {
    /** The sort key, as KeyComparator compares two queued dialogs. */
    @JvmField val value: Int = key.priority
}

/** Asks for the notification permission (API 33+). */
data object CloseAction : SessionEvent(SessionKey.NOTIFICATION_PERMISSION)

/** The login sheet, shown once while no user is signed in. */
data object LoginSheetEvent : SessionEvent(SessionKey.LOGIN_SHEET)

/** The watch-series sheet for the series of [title] with its [imageUrl]. */
data class SessionData(val imageUrl: String, val title: String) : SessionEvent(SessionKey.WATCH_SERIES)

/** The app-open paywall check. */
sealed class DubbingLanguage : SessionEvent(SessionKey.APP_OPEN_PAYWALL) {
    data object Default : DubbingLanguage()
}

/** The daily check-in, once consent is known. */
data object DailyCheckInList : SessionEvent(SessionKey.DAILY_CHECK_IN)

/** The in-app notification card of [notification]. */
data class InAppNotificationPresent(val notification: InAppNotification) : SessionEvent(SessionKey.IN_APP_NOTIFICATION)

/** The texts of the watch-series sheet. */
data class LabelItem(
    val title: String,
    val description: String,
    val label: String,
    val linkText: String,
) {
    /** Missing keys become empty strings. */
    constructor(map: Map<String, String>) : this(
        title = map["SHORTEN_WATCH_SERIES_TITLE"] ?: "",
        description = map["SHORTEN_WATCH_SERIES_DESCRIPTION"] ?: "",
        label = map["SHORTEN_WATCH_NOW_TEXT"] ?: "",
        linkText = map["SHORTEN_LATER_TEXT"] ?: "",
    )
}
