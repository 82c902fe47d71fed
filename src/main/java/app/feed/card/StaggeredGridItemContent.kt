/*
 * Renders one cell of a staggered home feed grid, picking its look from the type of the entry at
 * the same index in secondaryItems. A liked item becomes a translucent card filled by
 * FeedCardContent. Listed, Searched and Watched entries become gradient tiles that list their
 * Series with numbers and pass a fixed code to onItemClick. The column count, worked out from
 * screen width and minColumnWidthDp, only sets the aspect ratio given to the liked card. Each
 * cell's side padding is set at runtime from where the cell is placed on screen, and the index
 * must be valid for both items and secondaryItems.
 */
package app.feed.card

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import home.GridItem
import home.HomeAction
import home.HomeLocalization
import home.Likes
import home.Listed
import home.Searched
import home.Watched
import app.image.RemoteImage
import app.model3.Series
import app.text.IconKt2

/**
 * Holds the lists, labels, image base URL and callbacks shared by every cell; one instance is
 * built and then invoked once per grid index.
 */
class StaggeredGridItemContent(
    private val items: List<GridItem>,
    private val minColumnWidthDp: Float,
    private val secondaryItems: List<GridItem>,
    private val imageBaseUrl: String?,
    private val cardContent: HomeAction,
    private val labels: HomeLocalization,
    private val onItemClick: HomeAction,
    private val primaryEntries: List<Series>,
    private val secondaryEntries: List<Series>,
    private val tertiaryEntries: List<Series>
) {

    /**
     * Reads density and configuration from the composition, so the cell recomposes when either
     * changes and the column count is recomputed.
     */
    @Composable
    operator fun invoke(staggeredGridItemScope: LazyStaggeredGridItemScope, index: Int) {
        val index2 = index
        val gridItem = items[index2]
        val localDensity = LocalDensity.current
        val configuration = LocalConfiguration.current
        val screenWidthDp = configuration.screenWidthDp.toFloat()

        // Columns that fit on screen at the minimum column width, at least one
        val maxColumns = remember(screenWidthDp, localDensity) {
            // Density cancels out, so the result is screenWidthDp / minColumnWidthDp truncated:
            // 411 / 180 = 2.28 gives 2 columns, and a minimum width wider than the screen gives 0,
            // which is raised to 1.
            with(localDensity) { (screenWidthDp.dp.toPx() / minColumnWidthDp.dp.toPx()).toInt().coerceAtLeast(1) }
        }
        // The column comes from the index modulo the column count, so with 2 columns index 5 falls
        // in column 1.
        val columnIndex = index2 % maxColumns
        // Only the first column gets the 16 edge inset; with 3 columns, index 4 lands in column 1
        // and gets 8 on both sides.
        val startPadding = if (columnIndex == 0) 16f else 8f
        // With a single column, column 0 is also the last, so both sides are 16.
        val endPadding = if (columnIndex == maxColumns - 1) 16f else 8f

        // Cards next to an inner column gap use a slightly different ratio on wide layouts
        var defaultRatio = 0.7f
        // These paddings only feed this check. With two or more columns every column has at least
        // one 8 side, so any multi-column wide layout uses 0.728, and only a single column keeps
        // 0.7.
        if (IconKt2.isWideLayout()) {
            if (startPadding == 8f || endPadding == 8f) {
                defaultRatio = 0.728f
            }
        }

        // Chooses the cell body by the runtime type of the matching secondaryItems entry; an entry
        // of any other type emits nothing.
        when (val item = secondaryItems[index2]) {
            is Likes -> {
                // The liked item is handed whole to FeedCardContent, and its thumbnail path
                // completes the image URL.
                val fullImagePath = item.item
                // Keyed on the joined string itself, so the stored URL is rebuilt only when the
                // base or the thumbnail path changes.
                val imageUrl = remember(imageBaseUrl + fullImagePath.images?.thumbnail) {
                    imageBaseUrl + fullImagePath.images?.thumbnail
                }
                // Starts true, so the first frame is padded as a left cell; once layout reports
                // the real position the state may flip and trigger a recomposition with the other
                // padding.
                val isHalfWidth = remember { mutableStateOf(true) }
                // Screen width in dp, captured for the positioning callback, which compares
                // against it in dp too.
                val currentScreenWidth = LocalConfiguration.current.screenWidthDp.toFloat()
                val scrollState = rememberScrollState()

                // The position callback comes before padding in the chain, so it reports the outer
                // box's origin converted from px to dp. On a 400dp screen, a box at x=0 is left of
                // 200 and gets start 16, end 8, while one at x=208 gets start 8, end 16. The
                // bottom 16 separates stacked cells.
                Box(
                    modifier = Modifier
                        .onGloballyPositioned { coordinates ->
                            isHalfWidth.value = with(localDensity) { coordinates.positionInRoot().x.toDp().value } < currentScreenWidth / 2
                        }
                        .padding(
                            start = if (isHalfWidth.value) 16.dp else 8.dp,
                            top = 0.dp,
                            end = if (isHalfWidth.value) 8.dp else 16.dp,
                            bottom = 16.dp
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The card fills the padded box and uses a dark container at half alpha with
                    // 8dp corners.
                    Card(
                        modifier = Modifier.fillMaxSize(1.0f),
                        shape = RoundedCornerShape(8.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = Color(0xFF1E1E1E).copy(alpha = 0.5f)
                        )
                    ) {
                        // Built with the column-derived ratio and minColumnWidthDp as its height,
                        // then invoked with the Card's ColumnScope so its content is laid out
                        // inside the card; cardContent goes in as its callbacks and labels as its
                        // badges.
                        FeedCardContent(
                            callbacks = cardContent,
                            item = fullImagePath,
                            scrollState = scrollState,
                            imageUrl = imageUrl,
                            aspectRatio = defaultRatio,
                            height = minColumnWidthDp,
                            badges = labels
                        )(this)
                    }
                }
            }
            is Listed -> {
                // Same position-driven padding as the liked card: left-cell padding until the
                // first layout pass reports where the tile sits.
                val isHalfWidth = remember { mutableStateOf(true) }
                var currentScreenWidth = LocalConfiguration.current.screenWidthDp.toFloat()

                // Padding mirrors the liked card, so every cell type keeps the same outer insets
                // and bottom gap.
                Box(
                    modifier = Modifier
                        .onGloballyPositioned { coordinates ->
                            isHalfWidth.value = with(localDensity) { coordinates.positionInRoot().x.toDp().value } < currentScreenWidth / 2
                        }
                        .padding(
                            start = if (isHalfWidth.value) 16.dp else 8.dp,
                            top = 0.dp,
                            end = if (isHalfWidth.value) 8.dp else 16.dp,
                            bottom = 16.dp
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The click modifier comes before the background and inner padding, so a tap
                    // anywhere on the tile, including its 16dp inner margin, calls onItemClick
                    // with 0. The Searched tile sends 1 and the Watched tile sends 2.
                    Column(
                        modifier = Modifier
                            .clickable { onItemClick(0) }
                            .fillMaxSize(1.0f)
                            .background(
                                brush = Brush.linearGradient(
                                    colors = listOf(
                                        Color(0xFF2B1B25),
                                        Color(0xFF532D45)
                                    )
                                ),
                                shape = RoundedCornerShape(8.dp)
                            )
                            .padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // The tile header text comes from the localized labels rather than from
                        // the entries.
                        Text(
                            text = labels.listedText,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W700
                        )
                        // Because spacedBy(8) applies on both sides of this 4dp spacer, the header
                        // and the first row end up 8 + 4 + 8 = 20dp apart, while rows are 8dp
                        // apart.
                        Spacer(modifier = Modifier.height(4.dp))
                        // Every entry is drawn, with no cap on count; an empty list leaves only
                        // the header. Each row is keyed by title so its composition state follows
                        // the entry when the order changes.
                        primaryEntries.forEachIndexed { i, entry ->
                            key(entry.title) {
                                Row(
                                    modifier = Modifier,
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Rank shown from one: the entry at i = 0 is labelled 1.
                                    Text(
                                        text = (i + 1).toString(),
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.W600
                                    )
                                    Spacer(modifier = Modifier.width(8.dp))
                                    // A 30 by 40 dp thumbnail clipped to 4dp corners. The URL is
                                    // joined on each recomposition here, unlike the remembered URL
                                    // of the liked card, and the null description marks the image
                                    // as decorative.
                                    RemoteImage(
                                        model = imageBaseUrl + entry.images?.thumbnail,
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(30.dp, 40.dp)
                                            .clip(RoundedCornerShape(4.dp))
                                    )
                                    Spacer(modifier = Modifier.width(8.dp))
                                    // Titles are capped at two 12sp lines and end in an ellipsis,
                                    // so long names cannot push the tile taller.
                                    Text(
                                        text = entry.title,
                                        fontSize = 10.sp,
                                        fontWeight = FontWeight.W600,
                                        letterSpacing = 0.sp,
                                        lineHeight = 12.sp,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 2
                                    )
                                }
                            }
                        }
                    }
                }
            }
            is Searched -> {
                // Same position-driven padding as the other tiles, starting as a left cell.
                val isHalfWidth = remember { mutableStateOf(true) }
                var currentScreenWidth = LocalConfiguration.current.screenWidthDp.toFloat()

                Box(
                    modifier = Modifier
                        .onGloballyPositioned { coordinates ->
                            isHalfWidth.value = with(localDensity) { coordinates.positionInRoot().x.toDp().value } < currentScreenWidth / 2
                        }
                        .padding(
                            start = if (isHalfWidth.value) 16.dp else 8.dp,
                            top = 0.dp,
                            end = if (isHalfWidth.value) 8.dp else 16.dp,
                            bottom = 16.dp
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Blue gradient tile; a tap anywhere on it reports code 1.
                    Column(
                        modifier = Modifier
                            .clickable { onItemClick(1) }
                            .fillMaxSize(1.0f)
                            .background(
                                brush = Brush.linearGradient(
                                    colors = listOf(
                                        Color(0xFF112239),
                                        Color(0xFF23416B)
                                    )
                                ),
                                shape = RoundedCornerShape(8.dp)
                            )
                            .padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Header taken from the searched label.
                        Text(
                            text = labels.searchedText,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W700
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        // Rows for secondaryEntries, numbered from 1 and keyed by title like the
                        // listed tile.
                        secondaryEntries.forEachIndexed { i, entry ->
                            key(entry.title) {
                                Row(
                                    modifier = Modifier,
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        text = (i + 1).toString(),
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.W600
                                    )
                                    Spacer(modifier = Modifier.width(8.dp))
                                    // Thumbnail built from the shared base URL and the entry's
                                    // thumbnail path, sized and clipped as in the listed tile.
                                    RemoteImage(
                                        model = imageBaseUrl + entry.images?.thumbnail,
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(30.dp, 40.dp)
                                            .clip(RoundedCornerShape(4.dp))
                                    )
                                    Spacer(modifier = Modifier.width(8.dp))
                                    Text(
                                        text = entry.title,
                                        fontSize = 10.sp,
                                        fontWeight = FontWeight.W600,
                                        letterSpacing = 0.sp,
                                        lineHeight = 12.sp,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 2
                                    )
                                }
                            }
                        }
                    }
                }
            }
            is Watched -> {
                // Same position-driven padding as the other tiles, starting as a left cell.
                val isHalfWidth = remember { mutableStateOf(true) }
                var currentScreenWidth = LocalConfiguration.current.screenWidthDp.toFloat()

                Box(
                    modifier = Modifier
                        .onGloballyPositioned { coordinates ->
                            isHalfWidth.value = with(localDensity) { coordinates.positionInRoot().x.toDp().value } < currentScreenWidth / 2
                        }
                        .padding(
                            start = if (isHalfWidth.value) 16.dp else 8.dp,
                            top = 0.dp,
                            end = if (isHalfWidth.value) 8.dp else 16.dp,
                            bottom = 16.dp
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Green-toned gradient tile; a tap anywhere on it reports code 2.
                    Column(
                        modifier = Modifier
                            .clickable { onItemClick(2) }
                            .fillMaxSize(1.0f)
                            .background(
                                brush = Brush.linearGradient(
                                    colors = listOf(
                                        Color(0xFF1B3435),
                                        Color(0xFF2F5859)
                                    )
                                ),
                                shape = RoundedCornerShape(8.dp)
                            )
                            .padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Header taken from the watched label.
                        Text(
                            text = labels.watchedText,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W700
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        // Rows for tertiaryEntries, numbered from 1 and keyed by title; an empty
                        // list shows only the header.
                        tertiaryEntries.forEachIndexed { i, entry ->
                            key(entry.title) {
                                Row(
                                    modifier = Modifier,
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        text = (i + 1).toString(),
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.W600
                                    )
                                    Spacer(modifier = Modifier.width(8.dp))
                                    RemoteImage(
                                        model = imageBaseUrl + entry.images?.thumbnail,
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(30.dp, 40.dp)
                                            .clip(RoundedCornerShape(4.dp))
                                    )
                                    Spacer(modifier = Modifier.width(8.dp))
                                    // Same two-line, ellipsized title as the other tiles, so all
                                    // three list tiles keep matching row heights.
                                    Text(
                                        text = entry.title,
                                        fontSize = 10.sp,
                                        fontWeight = FontWeight.W600,
                                        letterSpacing = 0.sp,
                                        lineHeight = 12.sp,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 2
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
