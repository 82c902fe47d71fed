/*
 * Draws the element of items at a given index as a series card, passing along the click handler,
 * ctaText, rarity and the title, subtitle and label of uiState; LazyColumnContent calls it once
 * per list index.
 */
package app.obtabex

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.model3.Series
import app.ui.SeriesCard

class LazyItemContent(
    val items: List<Series?>,
    val onItemClick: (Series) -> Unit,
    val ctaText: String,
    val uiState: DownloadsEventBase,
    val rarity: String,
    val discriminator: Int
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // A null element yields no card, while an index outside items throws.
        items[index]?.let {
            SeriesCard.renderSeriesCard(
                onItemClick,
                it,
                ctaText,
                uiState.title,
                uiState.subtitle,
                uiState.label,
                rarity,
            )
        }
    }
}
