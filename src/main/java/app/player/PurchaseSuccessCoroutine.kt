/*
 * Follow-ups to a purchase in the player. purchaseSuccessCoroutine checks whether the chosen
 * episode is still locked in the loaded detail. If it is, it logs the unlock and posts an in-app
 * locked notice, leaving the paywall open. Otherwise it scrolls to the episode, reloads and closes
 * the paywall. purchaseCheckVideoCoroutine wraps checkVideoCanOpen in a loading flag and clears
 * that flag even when the check throws.
 */
package app.player

import abbasi.android.filelogger.FileLogger
import app.analytics.events.Property
import app.analytics.events.ScreenTracker
import app.analytics.events.UnlockEpisodeClicked
import app.events.Analytics
import app.model2.AnalyticsEvents
import app.model3.InAppNotification
import app.model3.SeriesEpisode
import kotlinx.coroutines.flow.update

internal suspend fun PlayerViewModel.purchaseSuccessCoroutine(episode: SeriesEpisode?) {
    ScreenTracker.logEvent(AnalyticsEvents.returnFromEpisodesListEvent)

    // With no episode there is nothing to unlock, so only the paywall is closed.
    if (episode == null) {
        uiState.update { it.copy(paywall = null) }
        return
    }

    val ep = episode.number
    if (episode.locked) {
        ScreenTracker.logEvent(
            UnlockEpisodeClicked(
                contentName = series?.slug ?: "",
                contentValue = ep.toString(),
                season = uiState.value.findItemById(currentPage)?.name ?: "1",
                episodeLabel = savedState.episodeLabel ?: "",
                channelLabel = savedState.channelLabel ?: ""
            )
        )
    }

    // Episode numbers are 1-based, so episode 3 reads index 2. An out-of-range number gives null
    // and takes the scroll-and-reload branch.
    val entry = uiState.value.detail?.allPublishedEpisodes?.getOrNull(ep - 1)

    if (entry != null && entry.locked) {
        // If the stored entry is locked but the passed episode is not, this falls through. The
        // paywall is cleared with no scroll or reload.
        if (episode.locked) {
            ScreenTracker.logEvent(
                AnalyticsEvents.unlockEpisodeEvent.copy(
                    property = Property(
                        name = "series slug",
                        value = uiState.value.detail?.slug ?: ""
                    )
                )
            )
            Analytics.send(
                Analytics.notificationChannel,
                InAppNotification(message = uiState.value.localization.lockedEpisodeMessage)
            )
            // Returning here keeps the paywall on screen.
            return
        }
    } else {
        // The scroll effect is emitted before the reload event is handled.
        uiEffects.emit(ScrollToPageAction(ep))
        handleEvent(ReloadEvent)
    }

    uiState.update { it.copy(paywall = null) }
}

@Suppress("TooGenericExceptionCaught")
internal suspend fun PlayerViewModel.purchaseCheckVideoCoroutine(episode: SeriesEpisode) {
    try {
        uiState.update { it.copy(isLoading = true) }

        FileLogger.d("PlayerViewModel", "Calling checkVideoCanOpen")
        checkVideoCanOpen(episode)
        FileLogger.d("PlayerViewModel", "checkVideoCanOpen completed successfully")

        uiState.update { it.copy(isLoading = false) }
    } catch (e: Exception) {
        FileLogger.e("PlayerViewModel", "Error in onPurchaseSuccess: ${e.message}", e)
        uiState.update { it.copy(isLoading = false) }
    }
}
