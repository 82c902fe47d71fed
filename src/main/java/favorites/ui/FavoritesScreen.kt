/*
 * Renders the favorites list. FavoritesRoute obtains a view model, collects its state and hands it
 * to FavoritesContent, which crossfades between an empty message and a lazy list of series rows.
 * Each FavoriteItem row shows a cover, an optional badge, a title, a description, an episode
 * counter and a star icon. Row taps go straight to the NavDispatcher. Star taps travel up as
 * ListEvent.ToggleFavorite to the view model's process, and the resulting state flows back down
 * the same path.
 */
package favorites.ui

import app.R
import app.image.AsyncImage
import app.model3.Series
import app.navigation.NavDispatcher
import app.theme.AppColors
import app.theme.AppTypography
import app.ui.components.AppIcon
import app.ui.components.LifecycleEventEffect

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

// ─────────────────────────────────────────────────────────────────────────────
// Route
// ─────────────────────────────────────────────────────────────────────────────

@Composable
fun FavoritesRoute(
    navigateToPlayer: NavDispatcher,
) {
    // Resolved through Hilt, so the same instance outlives recomposition for as long as its owning
    // back-stack entry or activity lives.
    val viewModel: FavoritesViewModel = hiltViewModel()
    // No initial value is passed, so state must be a StateFlow; each value it emits recomposes the
    // readers below.
    val state by viewModel.state.collectAsState()
    // FavoritesContent receives only plain values and callbacks, so any FavoritesState can drive
    // it without the view model.
    FavoritesContent(
        state            = state,
        process          = viewModel::process,
        navigateToPlayer = navigateToPlayer,
    )
}

// ─────────────────────────────────────────────────────────────────────────────
// Content
// ─────────────────────────────────────────────────────────────────────────────

@Composable
fun FavoritesContent(
    state            : FavoritesState,
    process          : (ListEvent) -> Unit,
    navigateToPlayer : NavDispatcher,
) {
    LifecycleEventEffect { _, _ -> }

    // The target is only whether the list is empty, so adding or removing items in a non-empty
    // list does not restart the fade; only crossing zero does.
    Crossfade(
        targetState = state.favorites.isEmpty(),
        label       = "empty_list"
    ) { isEmpty ->
        if (isEmpty) {
            EmptyView(
                localization    = state.localization,
            )
        } else {
            LazyColumn(
                contentPadding        = PaddingValues(horizontal = 24.dp, vertical = 16.dp),
                verticalArrangement   = Arrangement.spacedBy(16.dp),
                modifier              = Modifier.testTag("list_favorites")
            ) {
                // The series hash is the item key, so it must be unique within the list, because
                // LazyColumn rejects duplicate keys. It also lets animateItem follow a row when
                // others are added or removed.
                items(items = state.favorites, key = { it.hash }) { series ->
                    FavoriteItem(
                        series           = series,
                        cdnUrl           = state.cdnUrl,
                        localization     = state.localization,
                        testTag          = "item_favorite_${series.hash}",
                        navigateToPlayer = navigateToPlayer,
                        onToggleFavorite = { process(ListEvent.ToggleFavorite(it)) },
                    )
                }
            }
        }
    }
}

// ─────────────────────────────────────────────────────────────────────────────
// FavoriteItem
// ─────────────────────────────────────────────────────────────────────────────

@Composable
fun LazyItemScope.FavoriteItem(
    series           : Series,
    cdnUrl           : String,
    localization     : FavoritesLocalization,
    testTag          : String,
    navigateToPlayer : NavDispatcher,
    onToggleFavorite : (Series) -> Unit,
) {
    // The row is fixed at 120 dp tall, so the image, the text column and the icon share one
    // height. A tap outside the star opens the player for this series, with the other four
    // navigate arguments null. animateItem needs this function's LazyItemScope receiver.
    Row(
        verticalAlignment = Alignment.Top,
        modifier          = Modifier
            .height(120.dp)
            .clickable { navigateToPlayer.navigate(series, null, null, null, null) }
            .testTag(testTag)
            .animateItem()
    ) {
        // Relative image paths are resolved against the CDN base URL
        val imageUrl = remember(series.image, cdnUrl) {
            // A null image gives a null model. A path not starting with cdnUrl is joined to it
            // with no separator added, e.g. cdnUrl "C/" and path "a.jpg" give "C/a.jpg". A path
            // that already has the prefix, or any path when cdnUrl is empty, is used unchanged.
            // The value is recomputed only when image or cdnUrl changes.
            series.image?.let { path ->
                if (!path.startsWith(cdnUrl)) "$cdnUrl$path" else path
            }
        }

        // ── Image + badge ─────────────────────────────────────────────────────
        Box {
            // The width follows from the 0.7 aspect ratio, so 120 dp tall gives 84 dp wide;
            // clipping to rounded corners is applied after sizing.
            AsyncImage(
                model              = imageUrl,
                contentDescription = null,
                modifier           = Modifier
                    .height(120.dp)
                    .aspectRatio(0.7f)
                    .clip(RoundedCornerShape(8.dp))
            )

            // The badge text is the hlsVideoHash value itself; null and empty both hide the badge.
            val badge = series.hlsVideoHash
            if (!badge.isNullOrEmpty()) {
                // The badge is pinned to the image's bottom-left corner. The outer padding insets
                // the translucent black background from the image edges, and the inner 2 dp
                // padding sits inside that background.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment     = Alignment.CenterVertically,
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(start = 4.dp, bottom = 4.dp)
                        .background(
                            color = Color.Black.copy(alpha = 0.6f),
                            shape = RoundedCornerShape(4.dp),
                        )
                        .padding(2.dp),
                ) {
                    Image(
                        painter            = painterResource(id = R.drawable.ic_option),
                        contentDescription = null,
                        modifier           = Modifier.size(10.dp),
                    )
                    Text(
                        text       = badge,
                        color      = Color.White,
                        fontSize   = 9.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 12.sp,
                    )
                }
            }
        }

        Spacer(Modifier.width(16.dp))

        // ── Title + description + episode ─────────────────────────────────────
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text     = series.title,
                style    = AppTypography.bodyMedium.copy(
                    color      = AppColors.text,
                    fontSize   = 14.sp,
                    fontWeight = FontWeight.Bold,
                ),
            )
            Spacer(Modifier.height(8.dp))
            // Weight 1 gives the description whatever height the 120 dp row has left after the
            // title, the spacer and the episode line. Overflow is ellipsized, so the episode line
            // stays at the bottom.
            Text(
                text     = series.description,
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                style    = AppTypography.bodyMedium.copy(
                    color      = AppColors.text,
                    fontSize   = 12.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 16.sp,
                ),
            )

            val current = series.episode?.number
            val total   = series.episode?.total
            // The line is shown when either number exists, and a missing one becomes an empty
            // string. For example, the template "{episode}/{total_episode}" with number 3 and a
            // null total yields "3/".
            if (current != null || total != null) {
                Text(
                    text = localization.txtEpisode
                        .replace("{episode}", current?.toString().orEmpty())
                        .replace("{total_episode}", total?.toString().orEmpty()),
                    style = AppTypography.bodySmall.copy(
                        color      = AppColors.textSecondary,
                        fontSize   = 10.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 16.sp,
                    )
                )
            }
        }

        Spacer(Modifier.width(24.dp))

        // ── Favorite toggle ───────────────────────────────────────────────────
        val favIcon  = if (series.isFavorite) R.drawable.ic_favorite else R.drawable.ic_favorite_empty
        // A favorite shows the filled icon in the accent colour; otherwise the empty icon uses the
        // regular text colour.
        val favTint  = if (series.isFavorite) AppColors.accent
                       else AppColors.text

        // Taps on the icon go to its own clickable rather than the row's, so toggling does not
        // navigate. FavoritesContent turns the call into ListEvent.ToggleFavorite for the view
        // model.
        AppIcon(
            modifier = Modifier
                .size(24.dp)
                .clickable { onToggleFavorite(series) },
            iconRes  = favIcon,
            tint     = favTint,
        )
    }
}

/**
 * Shown when favorites is empty: an icon above two explanation texts, centred in the space the
 * parent gives, with at least 250 dp of height.
 */
@Composable
fun EmptyView(
    localization : FavoritesLocalization,
) {
    Column(
        horizontalAlignment  = Alignment.CenterHorizontally,
        verticalArrangement  = Arrangement.Center,
        modifier             = Modifier
            .fillMaxSize()
            .heightIn(250.dp)
    ) {
        AppIcon(iconRes = R.drawable.ic_ygo_profile)
        Spacer(Modifier.height(8.dp))
        // Both texts share one style and 46 dp of side padding, centred so wrapped lines stay
        // aligned under the icon.
        Text(
            text      = localization.emptyView,
            modifier  = Modifier.padding(horizontal = 46.dp),
            style     = AppTypography.bodyMedium.copy(
                color      = AppColors.text,
                fontSize   = 18.sp,
                fontWeight = FontWeight.W500,
                textAlign  = TextAlign.Center,
                lineHeight = 24.sp,
            ),
        )
        // This text follows the first one directly, with no spacer between them.
        Text(
            text      = localization.emptyView2,
            modifier  = Modifier.padding(horizontal = 46.dp),
            style     = AppTypography.bodyMedium.copy(
                color      = AppColors.text,
                fontSize   = 18.sp,
                fontWeight = FontWeight.W500,
                textAlign  = TextAlign.Center,
                lineHeight = 24.sp,
            ),
        )
    }
}
