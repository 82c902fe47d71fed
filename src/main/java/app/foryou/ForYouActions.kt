package app.foryou

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import app.util.hasNetwork
import app.model3.SeriesForYou
import app.navigation.NavDispatcher
import app.ui.components.ClickLauncher
import app.ui.compose.ComposeLambdaFactory
import kotlinx.coroutines.launch

class ForYouActions(
    val context: Context,
    val process: (ForYouEvent) -> Unit,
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
        if (hasNetwork(context)) {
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

    /** The name the Java callbacks (PageActionCallback) and ComposeLambdaFactory send events by. */
    val processor get() = process

    /** The overlay's actions on a page's series, each through its ForYouActionRunner type. */
    val onLikeClick: (SeriesForYou) -> Unit = { ForYouActionRunner(this, it, 0)() }
    val onShareClick: (SeriesForYou) -> Unit = { ForYouActionRunner(this, it, 1)() }
    val onEpisodeListClick: (SeriesForYou) -> Unit = { ForYouActionRunner(this, it, 4)() }

    /** A video that ends (the engine loops, so this is rare) moves the feed to the next series. */
    fun onVideoCompleted(pagerState: PagerState) {
        if (pagerState.currentPage + 1 < pagerState.pageCount) {
            ClickLauncher.scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
        }
    }

    /** An episode picked in the sheet opens the player at it, online only (offline sends ItemContentTypeFunction). */
    fun onSlugClick(seriesSlug: String?, episodeNumber: Int) {
        if (hasNetwork(context)) {
            navigateToPlayer.navigate(null, seriesSlug, episodeNumber, "for_you", null)
        } else {
            process.invoke(ItemContentTypeFunction)
        }
    }
}
