package app.callback

import app.foryou.ContentType
import app.foryou.ForYouViewModel
import app.model3.SeriesDetail
import kotlinx.coroutines.flow.update

/**
 * Callbacks of the For You feed handed the loaded series detail, selected by [kind]. Kind 2: opens
 * the episode sheet of that series with its published episodes.
 */
class ShowPaywall(val viewModel: ForYouViewModel, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val series = p1 as SeriesDetail
        viewModel.uiState.update {
            it.copy(
                showingSheet = ContentType.Episodes,
                seriesEpisodes = series.allPublishedEpisodes,
                selectedSeriesTitle = series.title,
                selectedSeriesSlug = series.slug
            )
        }
        return Unit
    }
}
