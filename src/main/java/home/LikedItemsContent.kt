/*
 * Renders one cell of the staggered grid from a prebuilt entry list. The grid calls invoke with
 * each index, and the entry's type picks either a series card or the native ad slot.
 */
package home

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ads.NativeAdViewModel
import app.feed.card.FeedCardContent
import app.navigation.NavDispatcher
import app.ui.compose.NativeAdItemContent

/**
 * One cell of the editor's-picks grid: a liked series as a feed card that opens the player, or the
 * native ad after the third series, which shows only when isPremium is exactly false.
 */
class LikedItemsContent(
    private val entries: List<LikesGridEntry>,
    private val isPremium: Boolean?,
    private val nativeAdViewModel: NativeAdViewModel,
    private val navigateToPlayer: NavDispatcher,
    private val cdnUrl: String,
    private val localization: HomeLocalization,
    private val currentLanguage: String,
) {
    @Composable
    operator fun invoke(scope: LazyStaggeredGridItemScope, index: Int) {
        // The index must lie within entries, or the lookup throws.
        when (val entry = entries[index]) {
            is LikedSeriesEntry -> {
                val series = entry.series
                // Each series cell keeps its own scroll state, remembered across recompositions of
                // that cell.
                val scrollState = rememberScrollState()
                Card(
                    modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 16.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = CardDefaults.cardColors(containerColor = Color(0xFF1E1E1E).copy(alpha = 0.5f)),
                ) {
                    // A click opens the player with the source names "homepage" and
                    // "editor_picks". The image URL is the CDN prefix plus the thumbnail path, or
                    // "" when the series has no thumbnail.
                    FeedCardContent(
                        { navigateToPlayer(series, null, null, "homepage", "editor_picks") },
                        series, scrollState, series.images?.thumbnail?.let { cdnUrl + it } ?: "", 0.7f, 160f, localization,
                    )(this)
                }
            }
            // With isPremium true or still null, the ad cell composes nothing.
            NativeAdEntry -> if (isPremium == false) NativeAdItemContent(nativeAdViewModel, 1)(scope)
        }
    }
}
