/*
 * Renders one cell of an episode or product list in Compose and picks one of three layouts from an
 * integer kind. invoke dispatches on itemKind: 0 draws a numbered episode tile, 1 a horizontal
 * product row, and any other value a vertical product card. All three share the same episodes list
 * and selectedKey, but each casts them differently. Episode tiles expect SeriesEpisode entries and
 * a list key, rows expect ProductUIModel entries and a PayWallState key, and cards expect
 * ProductUIModel entries and a String product code. Clicks reach onSelect through remembered
 * callback objects, so recomposition reuses the same instance while the keys stay equal.
 */
package app.series.detail

import dev.shorten.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.paywall.PayWallState
import app.paywall.ProductUIModel
import app.paywall2.DiscountBadge
import app.paywall2.SelectionIndicator
import app.paywall2.StringCallbackInvoker
import app.model3.SeriesEpisode
import app.theme.AccentColor
import app.ui.modifier.clickableItem

/**
 * Holds the data for one cell, and callers build it and then call it like a function with a scope
 * and an index. itemKind must match the element and key types passed in, or the casts inside the
 * private layouts throw ClassCastException.
 */
internal class EpisodeItemContent(
    private val itemKind: Int,
    private val episodes: List<Any?>,
    private val onSelect: (Int) -> Unit,
    private val selectedKey: Any?,
) {

        /**
         * Border brush for a product row: an orange-red gradient when selected, and a flat dark
         * grey otherwise.
         */
        private fun brushFor(selected: Boolean): Brush =
            if (selected) Brush.linearGradient(listOf(Color(0xFFFF3939), Color(0xFFFF9600)))
            else SolidColor(Color(0xFF2E2E2E))

        @Composable
        private fun ProductCard(index: Int) {
            val item = episodes[index] as ProductUIModel
            // A null selectedKey casts to a null String and matches only a null productCode, while
            // a non-String key throws.
            val selected = item.productCode == selectedKey as String?
            val backgroundModifier = if (selected) {
                // A selected card gets a translucent version of the border gradient (alpha 0x1A)
                // as its fill, plus a 1dp gradient border; an unselected card gets only a flat
                // rounded background.
                Modifier
                    .background(
                        Brush.linearGradient(listOf(Color(0x1AFF3939), Color(0x1AFF9600))),
                    )
                    .border(
                        1.dp,
                        Brush.linearGradient(listOf(Color(0xFFFF3939), Color(0xFFFF9600))),
                        RoundedCornerShape(8.dp),
                    )
            } else Modifier.background(Color(0xFF1E1E22), RoundedCornerShape(8.dp))
            // Keyed on onSelect and item, so the same invoker object survives recomposition until
            // either of them changes.
            val onClick = remember(onSelect, item) { StringCallbackInvoker(onSelect, item, 1) }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(backgroundModifier)
                    .clickable(onClick = { onClick.invoke() }),
            ) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Spacer(Modifier.height(24.dp))
                    // A missing title or price renders as empty text rather than being skipped, so
                    // the spacers keep the card's height the same.
                    Text(item.title ?: "", color = Color.Unspecified, fontWeight = FontWeight.Normal, fontSize = 14.sp)
                    Spacer(Modifier.height(16.dp))
                    Text(item.price ?: "", color = Color.Unspecified, fontWeight = FontWeight.Bold, fontSize = 14.sp)
                    Spacer(Modifier.height(24.dp))
                }
                // Declared after the column, so it is drawn on top of it in the top-right corner.
                SelectionIndicator(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 8.dp, end = 8.dp),
                    selected = selected,
                )
            }
            // Badge layer sits beside the card, not inside its clickable box
            Box(modifier = Modifier.fillMaxSize()) {
                // The badge appears only when title2 is non-null.
                item.title2?.let { DiscountBadge(text = it, modifier = Modifier) }
            }
        }

        @Composable
        private fun ProductRow(index: Int) {
            val item = episodes[index] as ProductUIModel
            // Unlike the card, the row reads the selected id from a PayWallState, so here
            // selectedKey must be that type.
            val selected = item.productCode == (selectedKey as PayWallState).selectedProductId
            val onClick = remember(onSelect, item) { StringCallbackInvoker(onSelect, item, 0) }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = { onClick.invoke() }),
            ) {
                // matchParentSize gives this frame the size of the Row below it without changing
                // the Box's measured size. It is drawn first, so the row content sits on top of
                // it.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .border(1.dp, brushFor(selected), RoundedCornerShape(8.dp))
                        .background(Color(0xFF1E1E22), RoundedCornerShape(8.dp))
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    SelectionIndicator(selected = selected)
                    Spacer(Modifier.width(16.dp))
                    Text(item.title ?: "", color = Color.Unspecified, fontWeight = FontWeight.Normal, fontSize = 14.sp)
                    // The weighted spacer takes whatever width the indicator and title leave over,
                    // which pushes the price to the right edge.
                    Spacer(Modifier.weight(1f))
                    Text(item.price ?: "", color = Color.Unspecified, fontWeight = FontWeight.Bold, fontSize = 16.sp)
                }
                // Always drawn, with empty text when title3 is null, unlike the card, which skips
                // its badge.
                DiscountBadge(
                    text = item.title3 ?: "",
                    modifier = Modifier.align(Alignment.TopEnd),
                )
            }
        }

        @Composable
        private fun EpisodeCell(index: Int) {
            // selectedKey is cast to a nullable list here, and it is used only as a remember key
            // and as an argument to IndexedCallback.
            val list = selectedKey as List<*>?
            val episode = episodes[index] as SeriesEpisode
            val onClick = remember(list, index, onSelect) { IndexedCallback(index, list, onSelect) }
            // Every tile is a fixed 44dp tall. Position 0 always gets the accent colour and the
            // playing icon in place of a number, whichever episode is stored there.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(if (index == 0) AccentColor else Color(0xFF3D3D3D), RectangleShape)
                    .clickableItem(onClick = { onClick.invoke() }),
                contentAlignment = Alignment.Center,
            ) {
                if (index == 0) Image(painterResource(R.drawable.ic_episode_playing), contentDescription = null)
                else Text(episode.number.toString())
                // The lock overlay sits in the top-right corner, over either the icon or the
                // number.
                if (episode.locked) {
                    Image(
                        painterResource(R.drawable.ic_episode_lock),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.TopEnd),
                    )
                }
            }
        }

        @Composable
        operator fun invoke(scope: Any?, index: Int) {
            // Any kind other than 0 or 1, including negative values, falls through to the card
            // layout.
            when (itemKind) {
                0 -> EpisodeCell(index)
                1 -> ProductRow(index)
                else -> ProductCard(index)
            }
        }
}
