/*
 * Draws one carousel page for the series at index: a tappable poster, an HLS video player over it
 * when conditions allow, top and bottom gradient scrims, and a bottom row with badges, title,
 * flags, categories and artwork. The player shows only when all of these hold: the pager has
 * settled on pageIndex, the series has a non-blank video id and hash, isActive is true, no scroll
 * is in progress, isPlaying is false, and readExpanded(isLocked) is false. Player callbacks write
 * back into the shared showHint, hintDismissed and isLocked states. Those states in turn drive the
 * dimming box and the player's opacity. Badge-row scroll positions live in the caller's
 * scrollStates map, keyed by slug.
 */
package app.carousel

import dev.shorten.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.clickable
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.background
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.model3.Series
import app.ui.components.FlagRow
import app.ui.components.GradientBadge
import app.ui.badges.DubbedBadge
import app.ui.badges.NewBadge
import app.ui.badges.SeasonBadge
import app.ui.image.AsyncImage2
import app.theme.AppColors
import home.HomeAction

/**
 * Holds every input for one page; an instance is invoked like a composable function from inside a
 * Column.
 */
class SlideCard(
    val items: SlideState,
    val index: Int,
    val scrollStates: SnapshotStateMap<String, ScrollState>,
    val pagerState: PagerState,
    val pageIndex: Int,
    val isActive: Boolean,
    val isLocked: MutableState<Boolean>,
    val isPlaying: State<Boolean>,
    val onSlideClick: HomeAction,
    val showHint: MutableState<Boolean>,
    val hintDismissed: MutableState<Boolean>,
    val playerKey: MutableState<Int>,
    val showOverlay: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        val config = this.items
        val localization = config.localization
        val carouselItems = config.carouselItems
        val cdnBase = config.cdnUrl
        // The item at index must be a Series, otherwise the cast throws ClassCastException.
        val series = carouselItems[index] as Series
        val media = series.badges
        val images = series.images
        val tags = series.categories
        val slug = series.slug
        // A slug seen for the first time gets a new ScrollState at 0; two pages with the same slug
        // would share one state.
        val state = this.scrollStates.getOrPut(slug) { ScrollState(0) }
        val hlsVideoId = series.hlsVideoId
        val hlsVideoHash = series.hlsVideoHash
        // Both parts must be present, e.g. id "abc" with hash " " gives false, so no player is
        // shown.
        val hasVideo = hlsVideoId != null && hlsVideoId.isNotBlank() &&
                hlsVideoHash != null && hlsVideoHash.isNotBlank()
        // settledPage only changes after a swipe finishes, so a page that is merely passing by
        // never counts as current.
        val isCurrentPage = pagerState.settledPage == pageIndex
        // For example, on the settled page with a valid video, isActive true and nothing playing,
        // this is still false while the user drags the pager.
        val needsPlaceholder = isCurrentPage && hasVideo &&
                !readExpanded(isLocked) && isActive && !pagerState.isScrollInProgress && !isPlaying.value
        // Width divided by height is 0.65, so a 390 dp wide card is 600 dp tall.
        val cardModifier = Modifier
            .fillMaxWidth()
            .aspectRatio(0.65f)

        Box(contentAlignment = Alignment.TopStart) {
            // The poster is always composed, so it shows through while the player above it is
            // still transparent.
            AsyncImage2(
                model = cdnBase + images?.image,
                contentDescription = null,
                modifier = cardModifier
                    .clickable { onSlideClick(series) }
                    .testTag("SlideView_$index"),
                loading = {},
            )
            // Dims the poster with a 30% background tint only while the video is pending and the
            // hint has not been dismissed.
            if (needsPlaceholder && showHint.value && !readFlagValue(hintDismissed)) {
                Box(modifier = cardModifier
                    .background(AppColors.background.copy(alpha = 0.3f)))
            }
            if (needsPlaceholder) {
                // A new key value recreates the player
                key(playerKey.value) {
                    // needsPlaceholder implies hasVideo, so hlsVideoId is non-null and non-blank
                    // here.
                    HlsVideoPlayer(
                        hlsVideoId = hlsVideoId!!,
                        hlsVideoHash = hlsVideoHash,
                        autoPlay = this@SlideCard.showOverlay.value,
                        onVideoReady = remember {
                            {
                                showHint.value = false
                                hintDismissed.value = true
                            }
                        },
                        onVideoEnd = remember { { isLocked.value = true } },
                        modifier = cardModifier.alpha(if (readFlagValue(hintDismissed)) 1f else 0f),
                    )
                }
                // Click target above the video player
                Box(modifier = cardModifier.clickable { onSlideClick(series) })
            }

            // Top scrim: fades from the background color to transparent over the top quarter, e.g.
            // a 600 px tall card is clear from 150 px down.
            Box(
                modifier = cardModifier
                    .align(Alignment.TopCenter)
                    .drawWithCache { onDrawWithContent(GradientOverlayDraw(Brush.verticalGradient(listOf(AppColors.background, Color.Transparent), 0f, size.height / 4) as LinearGradient, 0)) }
            )

            // Bottom scrim: transparent above a quarter of the height, then fading to the
            // background color at the bottom edge, behind the text row.
            Box(
                modifier = Modifier
                    .aspectRatio(0.65f)
                    .align(Alignment.BottomCenter)
                    .drawWithCache { onDrawWithContent(GradientOverlayDraw(Brush.verticalGradient(listOf(Color.Transparent, AppColors.background), size.height / 4, size.height) as LinearGradient, 1)) }
            )

            // Weights 2 and 0.5 give the text column 80% of the row width and the artwork 20%.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomStart),
                verticalAlignment = Alignment.Top,
            ) {
                Column(
                    modifier = Modifier
                        .weight(2f)
                        .padding(start = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Badges row
                    Row(
                        modifier = Modifier.horizontalScroll(state),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The "== true" checks treat null badges as all false; badges appear in
                        // the fixed order season, exclusive, dubbed, new.
                        if (media?.season == true) {
                            SeasonBadge.Badge(localization.textSeasonBadge, 10)
                        }
                        if (media?.exclusive == true) {
                            GradientBadge.Badge(localization.textExclusiveBadge, 10)
                        }
                        if (media?.dubbed == true) {
                            DubbedBadge.Badge(localization.textDubbedBadge, 10)
                        }
                        if (media?.new == true) {
                            NewBadge.Badge(localization.textNewBadge, 10)
                        }
                    }


                    Spacer(Modifier.height(8.dp))

                    // Title
                    Text(
                        text = series.title,
                        color = AppColors.primaryText,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )

                    // The flag list is skipped entirely when there are no flags, so it adds no
                    // empty space.
                    if (series.flags.isNotEmpty()) {
                        FlagRow.FlagList(series.flags)
                    }


                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Places a bullet between entries but not after the last, e.g. [Drama,
                        // Action] renders "Drama • Action".
                        tags.forEachIndexed { idx, genre ->
                            Text(
                                text = genre,
                                color = AppColors.secondaryText,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Medium,
                                lineHeight = 8.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                            if (idx < tags.size - 1) {
                                Spacer(Modifier.width(2.dp))
                                Text(text = "•",
                                    color = AppColors.secondaryText,
                                    fontSize = 10.sp,
                                    fontWeight = FontWeight.Medium,
                                    lineHeight = 8.sp)
                                Spacer(Modifier.width(2.dp))
                            }
                        }
                    }
                }

                // Decorative artwork sits vertically centered beside the text and has no content
                // description.
                Image(
                    painter = painterResource(id = R.drawable.ic_slide_card_art),
                    modifier = Modifier
                        .weight(0.5f)
                        .align(Alignment.CenterVertically),
                    contentDescription = null,
                )
            }
        }
    }
}
