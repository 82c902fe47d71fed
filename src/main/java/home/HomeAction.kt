/*
 * Turns one tapped value into a navigation call, a home event or a premium-gated player open,
 * choosing the branch by the integer kind fixed at construction. Each branch casts p1 to the type
 * it expects, so a value of another type throws ClassCastException. Most Series branches log an
 * episode event with the series hash and then call HomeCallbacks.openPlayer, which does its own
 * premium check. Kinds 4 and 12 check premium themselves and send Banner to process when it fails.
 */
package home

import app.analytics.events.ScreenTracker
import app.model2.AnalyticsEvents
import app.model3.ComingSoonSeriesUiModel
import app.model3.Series

class HomeAction(
    private val callbacks: HomeCallbacks,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * p1 must be a String for kinds 0, 2, 4 and 5, an Int for kind 1, a ComingSoonSeriesUiModel
     * for kind 12 and a Series for all other kinds.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> callbacks.setSearchBarHint(p1 as String)
            1 -> callbacks.navigateToObtaBex(p1 as Int)
            2 -> callbacks.navigateToSearch.invoke(p1 as String, "", "")
            3 -> {
                val series = p1 as Series
                // Unlike the openPlayer branches, kind 3 logs no event and skips the premium
                // check, going straight to navigateToPlayer.
                callbacks.navigateToPlayer(series, null, null, "homepage", "you_might_like")
            }
            4 -> {
                val category = p1 as String
                // Comparing with true makes a null premium flag count as non-premium.
                if (callbacks.context.isPremiumUser == true) {
                    // The category goes in as the third argument with the current hint first, so
                    // tapping "Drama" calls navigateToSearch(hint, "", "Drama").
                    callbacks.navigateToSearch.invoke(callbacks.searchBarHint(), "", category)
                } else {
                    callbacks.process(Banner)
                }
            }
            // The cast is nullable, so a null p1 reaches the player as a null second argument
            // instead of throwing.
            5 -> callbacks.navigateToPlayer(null, p1 as String?, null, "homepage", "editor_picks")
            6 -> {
                val series = p1 as Series
                // The event is logged before openPlayer, so it is recorded even when openPlayer
                // shows the Banner instead.
                ScreenTracker.logEvent(AnalyticsEvents.episodeIdEvent.copy(id = series.hash))
                callbacks.openPlayer(series, "dub")
            }
            7 -> {
                val series = p1 as Series
                ScreenTracker.logEvent(AnalyticsEvents.episodeIdEvent.copy(id = series.hash))
                callbacks.openPlayer(series, "banner")
            }
            8 -> {
                val series = p1 as Series
                ScreenTracker.logEvent(AnalyticsEvents.episodeIdEvent.copy(id = series.hash))
                callbacks.openPlayer(series, "exc")
            }
            9 -> {
                val series = p1 as Series
                ScreenTracker.logEvent(AnalyticsEvents.episodeIdEvent.copy(id = series.hash))
                callbacks.openPlayer(series, "season")
            }
            10 -> {
                val series = p1 as Series
                ScreenTracker.logEvent(AnalyticsEvents.episodeIdEvent.copy(id = series.hash))
                callbacks.openPlayer(series, "dub")
            }
            11 -> {
                val series = p1 as Series
                ScreenTracker.logEvent(AnalyticsEvents.episodeIdEvent.copy(id = series.hash))
                callbacks.openPlayer(series, "new_releases")
            }
            12 -> {
                val series = p1 as ComingSoonSeriesUiModel
                if (callbacks.context.isPremiumUser == true) {
                    callbacks.process(OpenSheet(series))
                    // The event is logged only after the sheet is opened, so non-premium taps log
                    // nothing.
                    ScreenTracker.logEvent(AnalyticsEvents.comingSoonClickedEvent.copy(extras = mapOf("serie slug" to series.title, "date" to series.date)))
                } else {
                    callbacks.process(Banner)
                }
            }
            else -> {
                val series = p1 as Series
                ScreenTracker.logEvent(AnalyticsEvents.episodeIdEvent.copy(id = series.hash))
                callbacks.openPlayer(series, "continue_watching")
            }
        }
    }
}
