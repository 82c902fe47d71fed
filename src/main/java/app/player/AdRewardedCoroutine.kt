/*
 * Handles the outcome of a rewarded ad shown in the player. Dismissal and load or show failures
 * are ignored, and only a rewarded event does work. On reward it logs an analytics event and turns
 * on the progress flag. It then fetches the coin setting for the current series hash and stores
 * the ad-watch rights in the UI state. It adds the reward to the profile balance and re-checks
 * whether the episode can open. Each early return and the failure branch clear the progress flag
 * again.
 */
package app.player

import abbasi.android.filelogger.FileLogger
import app.ads4.AdDismissedEvent
import app.ads4.AdEvent2
import app.ads4.AdLoadFailedEvent
import app.ads4.AdRewardedEvent
import app.ads4.AdShowFailedEvent
import app.analytics.events.ScreenTracker
import app.model2.AnalyticsEvents
import app.model2.GainCoinSetting
import app.model2.SeriesAdSetting
import app.model2.SuccessResult
import app.model3.SeriesDetail
import app.model3.SeriesEpisode
import kotlinx.coroutines.flow.update

internal suspend fun PlayerViewModel.adRewardedCoroutine(event: AdEvent2, seriesEntry: SeriesDetail?, episode: SeriesEpisode) {
    when (event) {
        is AdDismissedEvent -> Unit
        is AdLoadFailedEvent -> Unit
        is AdShowFailedEvent -> Unit
        is AdRewardedEvent -> {
            ScreenTracker.logEvent(
                AnalyticsEvents.watchAdsOfferScreen.copy(
                    extras = mapOf(
                        "serie slug" to (seriesEntry?.slug ?: ""),
                        "episode number" to episode.number
                    )
                )
            )
            // The flag stays on across the network call and is cleared on every branch below.
            uiState.update { it.copy(showProgressLoading = true) }

            series?.hash?.let { hash ->
                when (val result = gainCoinUseCase.fetchAdsByKey(hash)) {
                    is SuccessResult -> {
                        // A null setting clears the flag and skips the rest. The return@let yields
                        // Unit rather than null, so the trailing elvis does not run a second time.
                        val data = result.value as GainCoinSetting? ?: return@let uiState.update { it.copy(showProgressLoading = false) }
                        val rewardCoins = data.reward
                        // Without a loaded profile there is no base balance, so nothing is
                        // credited.
                        val currentBalance = uiState.value.profile?.coin ?: return@let uiState.update { it.copy(showProgressLoading = false) }
                        uiState.update {
                            it.copy(
                                adInfo = it.adInfo.copy(
                                    setting = SeriesAdSetting(data.seriesRightToWatchAd, data.usedSeriesRight, 4)
                                )
                            )
                        }
                        // For example, a balance of 10 plus a reward of 5 gives 15. That total is
                        // sent as an absolute balance, not as a delta.
                        val newBalance = currentBalance + rewardCoins
                        FileLogger.i("PlayerViewModel", "onAdRewarded: new balance is: $newBalance")
                        updateCoinUseCase.updateBalance(newBalance)
                        // Runs after the balance update, so the access check sees the credited
                        // coins.
                        checkVideoCanOpen(episode)
                        uiState.update { it.copy(showProgressLoading = false) }
                    }
                    else -> {
                        uiState.update { it.copy(showProgressLoading = false) }
                    }
                }
            } ?: uiState.update { it.copy(showProgressLoading = false) }

        }
        else -> Unit
    }

}
