/*
 * Runs one action for one series as a no-argument function, which ForYouActions passes to
 * ClickLauncher or calls directly. The type fixed at construction picks the action. Each branch
 * routes back through ForYouActions: its process handler, its player navigator or its other click
 * lambdas.
 */
package app.foryou

import app.analytics.events.Property
import app.analytics.events.ScreenTracker
import app.util.hasNetwork
import app.model2.AnalyticsEvents
import app.model3.SeriesForYou

class ForYouActionRunner(private val forYouActions: ForYouActions, private val seriesForYou: SeriesForYou, private val type: Int): () -> Unit {

    override fun invoke() {
        when(type){
            0 -> {
                // Sends the flipped flag, so a series shown as favourite (true) asks for false.
                forYouActions.process.invoke(
                    OnFavouriteChanged(
                        seriesForYou = seriesForYou,
                        isFavorite = !seriesForYou.isFavorite
                    )
                )
            }
            1 -> {
                forYouActions.onPlayClick.invoke(
                    seriesForYou
                )
            }
            2 -> {
                // Offline, nothing is logged and the player is not opened; only
                // ItemContentTypeFunction is sent to process instead.
                if (hasNetwork(forYouActions.context)) {
                    ScreenTracker.logEvent(
                        event = AnalyticsEvents.forYouWatchNowEvent.copy(
                            property = Property(
                                name = "serie_slug",
                                value = seriesForYou.slug
                            )
                        )
                    )
                    forYouActions.navigateToPlayer.navigate(
                        null,
                        seriesForYou.slug,
                        null,
                        "for_you",
                        null

                    )
                } else {
                    forYouActions.process.invoke(
                        ItemContentTypeFunction
                    )
                }
            }
            3 -> {
                forYouActions.onSeriesClick.invoke(seriesForYou)
            }
            else -> forYouActions.onSlugClick.invoke(seriesForYou.slug)
        }
    }
}
