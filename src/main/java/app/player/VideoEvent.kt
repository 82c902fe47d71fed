/*
 * Because VideoEvent is sealed, a when over it can be exhaustive, and adding a subtype forces
 * every such when to handle it. Events that carry data are data classes, compared by their fields,
 * so two events with the same values are equal. Events with no data are data objects, each a
 * single shared instance.
 */
package app.player

/**
 * What the player screen (PlayerPanels) reports to PlayerViewModel.process. Pages are zero-based
 * pager pages.
 */
sealed interface VideoEvent {
    data class BackPressed(val isFullScreen: Boolean) : VideoEvent
    /**
     * The page that was left, as opposed to FirstFrame or EpisodeStarted, which name a page being
     * shown.
     */
    data class PageLeft(val page: Int) : VideoEvent
    data object ReachedLastEpisode : VideoEvent
    data class Retry(val page: Int) : VideoEvent
    data class FirstFrame(val page: Int) : VideoEvent
    data class SpeedUp(val enabled: Boolean) : VideoEvent
    data class EpisodeSelected(val index: Int) : VideoEvent
    /**
     * Unlike Reminder, it carries no target state, so the receiver must work out the new setting
     * itself; it also carries the slug.
     */
    data class ToggleReminder(val id: String, val slug: String, val page: Int) : VideoEvent
    data class OpenComingSoon(val id: String) : VideoEvent
    data class Reminder(val id: String, val enabled: Boolean, val page: Int) : VideoEvent
    data class ComingSoonShown(val page: Int) : VideoEvent
    data object DismissPanel : VideoEvent
    data object Share : VideoEvent
    data object OpenWatchlist : VideoEvent
    data class SpeedSelected(val speed: VideoSpeed) : VideoEvent
    data object DownloadOpened : VideoEvent
    /** option: the unlock option picked in the unlock sheet. */
    data class Unlock(val option: Any?) : VideoEvent
    data object WatchAd : VideoEvent
    data object DismissUnlock : VideoEvent
    data class OpenLink(val link: String) : VideoEvent
    data class SuggestionClicked(val id: Int, val index: Int) : VideoEvent
    data class SuggestionShown(val id: Int) : VideoEvent
    data object DismissSuggestion : VideoEvent
    data class ActivityResult(val resultCode: Int) : VideoEvent
    data class EffectHandled(val effect: PlayerEffect) : VideoEvent
    data class EpisodeFinished(val name: String, val page: Int) : VideoEvent
    data class EpisodeStarted(val page: Int) : VideoEvent
    /**
     * A position in milliseconds in an Int tops out at 2,147,483,647 ms, about 596 hours.
     */
    data class Paused(val positionMs: Int) : VideoEvent
    data class PlayPauseClicked(val page: Int) : VideoEvent
    data class Seeked(val dramaId: Int, val name: String, val page: Int) : VideoEvent
}
