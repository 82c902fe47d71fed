/*
 * Fills a lazy list with one entry per element of items, each drawn by a single LazyItemContent
 * built from this object's fields, so an entry whose element is null still takes an index but
 * draws nothing.
 */
package app.obtabex

import androidx.compose.foundation.lazy.LazyListScope
import app.model3.Series

class LazyColumnContent(
    val items: List<Series?>,
    val onItemClick: (Series) -> Unit,
    val ctaText: String,
    val uiState: DownloadsEventBase,
    val rarity: String,
    val discriminator: Int
) : (LazyListScope) -> Unit {
    override fun invoke(
        scope: LazyListScope
    ) {
        val itemCount = items.size
        // The discriminator is remapped before being handed on: 0 becomes 2, 1 becomes 0, and any
        // other value, for example 5, becomes 1.
        when (discriminator) {
            0 -> LazyItemContent(
                items,
                onItemClick,
                ctaText,
                uiState,
                rarity,
                2
            )
            1 -> LazyItemContent(
                items,
                onItemClick,
                ctaText,
                uiState,
                rarity,
                0
            )

            else -> LazyItemContent(
                items,
                onItemClick,
                ctaText,
                uiState,
                rarity,
                1
            )
        }.let {
            // The count includes null elements, so each index passed on lines up with the same
            // position in items.
            scope.items(itemCount) { index ->
                it.invoke(
                    this@items,
                    index
                )
            }
        }
    }

}
