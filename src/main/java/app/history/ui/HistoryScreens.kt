/*
 * Renders the watch-history screen. HistoryScreen gets a SeriesViewModel from Hilt, collects its
 * uiState, and passes that state and the model's process function to HistoryContent.
 * HistoryContent sends Refresh from LifecycleEventEffect's callback. It then shows either a
 * centered empty message or a lazy list of HistoryItem rows, with a bottom banner for non-premium
 * users. Tapping a row opens the player, and tapping its heart sends ToggleFavorite through the
 * same event callback. The heart's look is read from the Series itself, so it changes only when
 * new state arrives.
 */
package app.history.ui

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.R
import ads.BannerAd
import components.AppIcon
import app.ui.adaptiveDp as adaptiveHeight
import app.model2.SeriesEpisodeInfo
import app.model3.Series
import image.AsyncImage
import app.ui.components.LifecycleEventEffect
import app.navigation.NavDispatcher
import theme.Accent
import app.theme.AppTypography
import theme.TextPrimary
import theme.TextSecondary

/**
 * Empty-history placeholder: a logo above the localized emptyHistory text, centered both ways in
 * the available space.
 */
@Composable
fun showEmptyState(localization: FavoriteItem) {
    // requiredWidth after fillMaxSize forces the column to exactly 250dp whatever width the parent
    // allows. With the text's 46dp side padding, the message wraps within 250 - 92 = 158dp.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .requiredWidth(250.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AppIcon(id = R.drawable.logo)
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = localization.emptyHistory,
            modifier = Modifier.padding(horizontal = 46.dp),
            style = AppTypography.bodyMedium.copy(
                color = TextPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
        )

    }
}

/**
 * Stateful entry point: the view model supplies the state and receives events, and the rendering
 * is left to HistoryContent.
 */
@Composable
fun HistoryScreen(
    navigateToPlayer: NavDispatcher
) {
    val viewModel: SeriesViewModel = hiltViewModel()
    // collectAsState recomposes this screen on every new HistoryState the view model emits.
    val state by viewModel.uiState.collectAsState()
    Log.w("TAG", "HistoryScreen:  " + state.history.toString())
    HistoryContent(
        state = state,
        process = viewModel::process,
        navigateToPlayer = navigateToPlayer
    )
}

/**
 * Stateless body: everything it shows comes from state, and every user action leaves through
 * process, so it can run with any state and event sink.
 */
@Composable
fun HistoryContent(
    state: HistoryState,
    process: (HistoryEvent) -> Unit,
    navigateToPlayer: NavDispatcher
) {
    // Both callback arguments are ignored, so every event the effect reports triggers a Refresh.
    LifecycleEventEffect { _, _ -> process(HistoryEvent.Refresh) }
    // Non-premium users get room at the bottom for the banner
    val bottomPadding = if (state.userIsPremium) 0.dp else adaptiveHeight(50, 100)
    // The empty branch still reserves the bottom banner for non-premium users, so the ad shows
    // even when there is no history.
    if (state.history.isEmpty()) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            showEmptyState(state.localization)
            if (!state.userIsPremium) {
                Spacer(modifier = Modifier.height(24.dp))
                // Aligned to BottomCenter inside the full-size Box, the banner overlays the bottom
                // edge of the screen.
                BannerAd(modifier = Modifier.align(Alignment.BottomCenter))
            }
        }
    }
    else {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // The outer bottom padding keeps the last rows above the banner. The contentPadding
            // (start 16, top 24, end 16, bottom 16) insets the rows inside the scrollable area.
            LazyColumn(
                modifier = Modifier.padding(
                    bottom = bottomPadding
                ),
                contentPadding = PaddingValues(
                    16.dp,
                    24.dp,
                    16.dp,
                    16.dp
                ),
                verticalArrangement = Arrangement.spacedBy(24.dp)
            )
            {
                // Every row gets the same empty test tag and shares the one process callback for
                // its favorite toggle.
                items(state.history) { item ->
                    HistoryItem(
                        item,
                        state.cdnUrl,
                        state.localization,
                        "",
                        navigateToPlayer,
                        process
                    )
                }
            }
            // Declared after the list, so within the Box it is drawn on top of the list's bottom
            // edge.
            if (!state.userIsPremium) {
                BannerAd(modifier = Modifier.align(Alignment.BottomCenter))
            }
        }
    }
}

/**
 * One history row, 120dp tall: poster on the left, then title, description and episode progress,
 * then a favorite toggle.
 */
@Composable
fun HistoryItem(
    item: Series,
    cdnUrl: String,
    localization: FavoriteItem,
    testTag: String,
    navigateToPlayer: NavDispatcher,
    onClick: (HistoryEvent) -> Unit,
) {

    val episode: SeriesEpisodeInfo? = item.episode

    // Plain concatenation, so cdnUrl must already end with any separator the image path needs,
    // e.g. "base/" + "a.jpg" gives "base/a.jpg".
    val imageUrl =  cdnUrl + item.image

    Row(
        modifier = Modifier
            .height(120.dp)
            .clickable {
                // Only the series is passed, and the other four navigation arguments are left
                // null.
                navigateToPlayer.navigate(item, null, null, null, null)
            }
            .testTag(testTag)
    ) {

        Box {
            // The poster is 120dp tall with aspect ratio 0.7, so it is 84dp wide.
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .height(120.dp)
                    .aspectRatio(0.7f)
                    .clip(RoundedCornerShape(8.dp))
            )
            // The view-count badge appears only when viewCount is non-null and non-empty. It sits
            // in the poster's bottom-start corner, 4dp in from each edge.
            item.viewCount?.let { count ->
                if (count.isNotEmpty()) {
                    // Modifier order matters here: the first padding offsets the badge, the
                    // background fills the area after that, and the second padding adds 2dp of
                    // space inside the dark pill.
                    Row(
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .padding(start = 4.dp, bottom = 4.dp)
                            .background(
                                color = Color.Black.copy(alpha = 0.6f),
                                shape = RoundedCornerShape(4.dp)
                            )
                            .padding(horizontal = 2.dp, vertical = 2.dp)
                            ,
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_views_eye),
                            contentDescription = null,
                            modifier = Modifier.size(10.dp)
                        )
                        Text(
                            text = count,
                            color = Color.White,
                            fontSize = 9.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 12.sp
                        )
                    }
                }
            }
        }
        Spacer(modifier = Modifier.width(16.dp))

        // weight(1f) gives the text column whatever width is left after the 84dp poster, the 16dp
        // and 24dp spacers and the 24dp icon.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "${item.title}",
                style = AppTypography.bodyMedium.copy(
                    color = TextPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = item.description,
                modifier = Modifier.fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                style = AppTypography.bodyMedium.copy(
                    color = TextPrimary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 16.sp
                )
            )
            // Both placeholders are replaced literally; a null episode leaves them empty.
            Text(
                text = localization.episodeProgress.replace("{episode}", episode?.number?.toString().orEmpty())
                    .replace("{total_episode}", episode?.total?.toString().orEmpty()),
                style = AppTypography.bodySmall.copy(
                    color = TextSecondary,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 16.sp
                )
            )
        }
        Spacer(modifier = Modifier.width(24.dp))
        // The icon's own clickable takes the tap, so tapping the heart toggles the favorite
        // instead of opening the player. Its drawable and tint follow item.isFavorite, so they
        // update only after a new Series comes back in the state.
        AppIcon(
            modifier = Modifier
                .size(24.dp)
                .clickable {
                    onClick(HistoryEvent.ToggleFavorite(item))
                },
            id = if (item.isFavorite) R.drawable.ic_favorite_filled else R.drawable.ic_favorite,
            tint = if (item.isFavorite) Accent else TextPrimary
        )
    }
}
