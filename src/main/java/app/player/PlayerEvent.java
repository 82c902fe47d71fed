/*
 * Defines the player screen's events as records nested in one interface, so a handler can switch
 * on the record type and read its components. Each record gets value equality from its components.
 * Records with no components compare equal to any other instance of the same record and carry only
 * their type.
 */
package app.player;

import androidx.compose.ui.geometry.Offset;
import app.model2.Suggestion;
import app.model3.SeriesDetail;
import app.model3.SeriesEpisode;
import app.model3.SeriesSeason;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.models.StoreTransaction;

/**
 * Marker interface with no members. The nested types are the events PlayerViewModel.dispatch
 * handles.
 */
public interface PlayerEvent {
    /**
     * Components are final and fixed at construction; a handler that needs different values must
     * build a new record.
     */
    record ReminderClicked(SeriesDetail detail) implements PlayerEvent {}
    record EpisodesClicked() implements PlayerEvent {}
    record EpisodeSelected(SeriesEpisode episode) implements PlayerEvent {}
    record SubtitleButtonClicked() implements PlayerEvent {}
    /**
     * subId is a boxed Integer, so it can be null, and a handler must check for that before
     * unboxing.
     */
    record SubtitleSelected(Integer subId) implements PlayerEvent {}
    record SpeedClicked() implements PlayerEvent {}
    record SpeedChanged(VideoSpeed speed) implements PlayerEvent {}
    record ResolutionClicked() implements PlayerEvent {}
    /** resolution: a com.ss.ttvideoengine.Resolution, or null when the sheet closed without one. */
    record ResolutionChanged(com.ss.ttvideoengine.Resolution resolution) implements PlayerEvent {}
    /** resolution: the com.ss.ttvideoengine.Resolution the engine reported. */
    record ResolutionDetected(com.ss.ttvideoengine.Resolution resolution) implements PlayerEvent {}
    record UnlockEpisodeClicked(SeriesEpisode episode) implements PlayerEvent {}
    record WatchAdClicked(int page) implements PlayerEvent {}
    record LeavingScreen(int page, int duration) implements PlayerEvent {}
    record PageChanged(int page) implements PlayerEvent {}
    record EpisodeFinished() implements PlayerEvent {}
    record DownloadRequested() implements PlayerEvent {}
    record ShareClicked(int page) implements PlayerEvent {}
    record SheetDismissed() implements PlayerEvent {}
    record SeriesClicked() implements PlayerEvent {}
    record FullScreenChanged(boolean isFullScreen) implements PlayerEvent {}
    record RetryClicked() implements PlayerEvent {}
    /**
     * This is PlayerEvent.PauseClicked, a separate type from the top-level PauseClicked that
     * implements PlayerEvent2; an instanceof check for one never matches the other.
     */
    record PauseClicked(int page) implements PlayerEvent {}
    record SubtitleStyleChanged() implements PlayerEvent {}
    record PlayNextClicked() implements PlayerEvent {}
    record RefreshProfile() implements PlayerEvent {}
    record ResumeClicked() implements PlayerEvent {}
    record SubtitleSettingsChanged() implements PlayerEvent {}
    record NoAction() implements PlayerEvent {}
    record DialogDismissed() implements PlayerEvent {}
    record ProgressChanged(int durationMs) implements PlayerEvent {}
    record SuggestionWatchNowClicked(Suggestion suggestion) implements PlayerEvent {}
    record OverlayDismissed() implements PlayerEvent {}
    record DubbingButtonClicked() implements PlayerEvent {}
    record DubbingChanged() implements PlayerEvent {}
    record CoinsUpdated() implements PlayerEvent {}
    record SeasonTabSelected(SeriesSeason season) implements PlayerEvent {}
    record DragEnded(int dragDirection, Offset dragAmount) implements PlayerEvent {}
    record FavoriteClicked() implements PlayerEvent {}
    record SuggestionFavoriteClicked(Suggestion suggestion) implements PlayerEvent {}
    record ScreenResumed() implements PlayerEvent {}
    record ShareOptionClicked() implements PlayerEvent {}
    record DownloadButtonClicked() implements PlayerEvent {}
    record DownloadDismissed() implements PlayerEvent {}
    record SuggestionClicked(int page) implements PlayerEvent {}
    /**
     * PurchaseCompleted pairs the RevenueCat StoreTransaction with an episode. PurchaseFailed
     * carries the RevenueCat error plus the userCanceled flag, so a handler can tell a
     * cancellation from a failure.
     */
    record PurchaseCompleted(StoreTransaction transaction, SeriesEpisode episode) implements PlayerEvent {}
    record PurchaseFailed(PurchasesError error, boolean userCanceled) implements PlayerEvent {}
}
