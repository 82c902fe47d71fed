/*
 * Adds one lazy item per suggestion when invoked on a LazyListScope. Each item is built by
 * EpisodeListBuilder from its position plus the stored index, colors, list and click callback.
 */
package app.cynoren

import androidx.compose.foundation.lazy.LazyListScope
import app.series.detail.EpisodeListBuilder
import app.model3.SeriesDetail

internal class SuggestionRowContent(
    val index: Int,
    val backgroundColor: Long,
    val textColor: Long,
    val accentColor: Long,
    val suggestions: List<SeriesDetail>,
    val onSuggestionClick: kotlin.Function1<SeriesDetail, kotlin.Unit>
) : kotlin.Function1<LazyListScope, kotlin.Unit> {
    override fun invoke(LazyRow: LazyListScope) {
        // The count is read from suggestions at call time.
        LazyRow.items(suggestions.size) { position ->
            EpisodeListBuilder(
                position,
                index,
                backgroundColor,
                textColor,
                accentColor,
                suggestions,
                onSuggestionClick
            )
        }
    }
}
