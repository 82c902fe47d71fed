package app.foryou

import android.content.Context
import app.billing2.CrashReporter
import app.model3.SeriesForYou
import app.navigation.NavDispatcher
import app.profile.EventDispatchFunction
import app.ui.components.ClickLauncher
import app.ui.compose.ComposeLambdaFactory

class ForYouActions(
    val context: Context,
    val process: EventDispatchFunction,
    val navigateToPlayer: NavDispatcher
){

    /**
     * Runs ForYouActionRunner with type 0, which sends OnFavouriteChanged with the series' current
     * favourite flag flipped.
     */
    val onSeriesClick: (SeriesForYou) -> Unit = {
        ClickLauncher.launch(
            ForYouActionRunner(this, it, 0)
        )
    }
    /**
     * OnEpisodesClicked is sent only when a network is available; offline, ItemContentTypeFunction
     * is sent instead.
     */
    val onSlugClick: (String) -> Unit = { forYouSeriesSlug ->
        if (CrashReporter.isNetworkAvailable(context = context)) {
            process.invoke(
                OnEpisodesClicked(
                    slug = forYouSeriesSlug
                )
            )
        } else {
            process.invoke(
                ItemContentTypeFunction
            )
        }
    }
    /**
     * A play tap is dispatched as OpenShareIntent carrying the tapped series.
     */
    val onPlayClick: (SeriesForYou) -> Unit = {
        process.invoke(
            OpenShareIntent(
                it
            )
        )
    }
    val onEpisodesClick = ComposeLambdaFactory(this,2)
    val onSelectionChanged: (Int) -> Unit = { seriesIndex ->
        process.invoke(
            NewEpisodeOpen(
                seriesIndex
            )
        )
    }
    val onFavouriteToggle = ChipContent(this,0)
    val onShare = ChipContent(this,1)
    val onMyList = ChipContent(this,2)
    val onActivityResult  = ChipContent(this,3)
}
