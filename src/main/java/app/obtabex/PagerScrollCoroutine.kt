/*
 * Runs one of three suspending actions chosen by $id, reading $pagerState as a PagerState in two
 * branches and as a PlayerViewModel in the third; the caller must pass the matching type for the
 * id, or the cast throws ClassCastException.
 */
package app.obtabex

import androidx.compose.foundation.pager.PagerState
import app.analytics.events.ScreenTracker
import app.model2.AnalyticsEvents
import app.player.PlayerViewModel
import app.player.ShowRewardedAd

class PagerScrollCoroutine(
    val `$id`: Int,
    val `$page`: Int,
    val `$pagerState`: Any
) {
    suspend fun run() {
        // Ids other than 0 and 1 use $page as data for ShowRewardedAd, which is emitted into
        // uiEffects together with the current savedState value.
        when (`$id`) {
            0 -> {
                (`$pagerState` as PagerState).animateScrollToPage(
                    `$page`
                )
            }
            // This does the same animated scroll as id 0, but moving to page 1 first logs the
            // history analytics event.
            1 -> {
                if (`$page` == 1) {
                    ScreenTracker.logEvent(
                        AnalyticsEvents.historyEvent
                    )
                }
                (`$pagerState` as PagerState).animateScrollToPage(
                    `$page`
                )
            }
            else -> {
                (`$pagerState` as PlayerViewModel).uiEffects.emit(
                    ShowRewardedAd(
                        `$page`,
                        (`$pagerState` as PlayerViewModel).savedState.value
                    )
                )
            }
        }
    }
}
