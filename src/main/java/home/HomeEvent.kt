package home

/**
 * What the home screen sends to [HomeViewModel.process]. The row and sheet events implement
 * [PaywallEffect], the base their classes name.
 */
interface HomeEvent {
    companion object {
        /** Pull to refresh and scroll-to-top reload the feed the way [LoadHome] does. */
        val Refresh: HomeEvent get() = LoadHome

        /** Sent when the system notification settings screen returns. */
        val NotificationSettingsResult: HomeEvent get() = NotificationSettingsClosed
    }
}

/**
 * Base of the events the home rows and sheets send. The companion is the Banner event that a
 * premium gate sends in place of navigation.
 */
interface PaywallEffect : HomeEvent {
    companion object : PaywallEffect
}

/** The premium gate's event (see [HomeCallbacks.openPlayer]). */
val Banner: PaywallEffect get() = PaywallEffect

object LoadHome : HomeEvent

object NotificationSettingsClosed : HomeEvent

object ShareSlugConsumed : HomeEvent

object OpenChannel : HomeEvent

object ShareClosed : PaywallEffect

object SheetsClosed : PaywallEffect

object BannerClosed : PaywallEffect

object BannerDismissed : PaywallEffect

/** The floating continue-watching card was closed. */
object ContinueWatchingDismissed : HomeEvent

/**
 * One-shot effects the home screen collects from [HomeViewModel.events].
 */
interface HomeEffect {
    data class NavigateToPlayer(val seriesId: String, val fromRemind: Boolean) : HomeEffect

    /** Sent when the home tab is tapped again: the grid scrolls up and the feed reloads. */
    object ScrollToTop : HomeEffect
}
