/*
 * Draws a header row (a title plus a tappable subtitle) above a horizontal pager of items, sized
 * from the width of an enclosing BoxWithConstraints. The class is itself a composable function of
 * BoxWithConstraintsScope, so an instance can be passed as that box's content. When invoked, it
 * reads maxWidth and branches on the integer mode. Modes 0 and 1 compute a fixed page width so
 * that a set number of pages fit on screen, while any other mode uses a fixed 247.dp page or a
 * full-width page. Every page is drawn by SearchForYouPageContent with the same items, onSelect
 * and footer, and scroll position lives in the caller's pagerState.
 */
package app.pager

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.jvm.functions.Function3
import app.theme.AppColors
import app.theme.AppTypography

/**
 * Holds every input the layout needs; mode picks the branch in invoke, and any value other than 0
 * or 1 falls through to the default layout.
 */
class PagerPageContent(
    val pagerState: PagerState,
    val title: String,
    val subtitle: String,
    val onClick: Function0<Unit>,
    val items: List<Any?>,
    val onSelect: Function1<Any?, Unit>,
    val footer: String,
    val mode: Int
) : @Composable (BoxWithConstraintsScope) -> Unit {
    /**
     * Takes onClick before subtitle, reorders both into the primary constructor, and fixes mode to
     * RecommendedPageContent (2).
     */
    constructor(
        pagerState: PagerState,
        title: String,
        onClick: Function0<Unit>,
        subtitle: String,
        items: List<Any?>,
        onSelect: Function1<Any?, Unit>,
        footer: String
    ) : this(pagerState, title, subtitle, onClick, items, onSelect, footer, RecommendedPageContent)

    @Composable
    override fun invoke(
        scope: BoxWithConstraintsScope,
    ) {
        // Every size below derives from this constraint, so the layout is recomputed whenever the
        // available width changes.
        val maxWidth = scope.maxWidth
        when (mode) {
            SearchForYouVariant0PageContent, SearchForYouVariant1PageContent -> {
                // Wide screens get more side padding and four visible pages instead of two
                val horizontalPadding = if (maxWidth >= 600.dp) 32.dp else 16.dp
                // The 600.dp cut-off matches the padding rule above, so a width of exactly 600.dp
                // gets 32.dp padding and four pages.
                val visiblePages = if (maxWidth < 600.dp) 2 else 4
                val pageSpacing = 12.dp
                // Subtracts both side paddings and the gaps between visible pages, then splits the
                // rest; e.g. 400.dp gives (400 - (32 + 12)) / 2 = 178.dp, and 800.dp gives (800 -
                // (64 + 36)) / 4 = 175.dp.
                val pageWidth =
                    (maxWidth - (horizontalPadding * 2 + pageSpacing * (visiblePages - 1))) / visiblePages
                // The title weight is the only style that differs between the two variants here;
                // mode is also passed down to each page.
                val titleWeight =
                    if (mode == SearchForYouVariant0PageContent) FontWeight.Medium else FontWeight.W600

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = title,
                            modifier = Modifier.padding(start = 16.dp),
                            style = AppTypography.typography.bodyMedium.copy(
                                fontSize = 18.sp,
                                fontWeight = titleWeight,
                                lineHeight = 32.sp
                            )
                        )

                        // The weighted spacer takes all leftover width, pushing the subtitle to
                        // the end edge of the row.
                        Spacer(Modifier.weight(1.0f))

                        // The subtitle acts as a link that calls onClick when tapped; with a null
                        // indication there is no press ripple.
                        Text(
                            text = subtitle,
                            modifier = Modifier
                                .padding(end = 16.dp)
                                .clickable(
                                    interactionSource = null,
                                    indication = null,
                                    onClick = onClick
                                ),
                            style = AppTypography.typography.bodyMedium.copy(
                                color = AppColors.accent,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                                lineHeight = 18.sp
                            )
                        )
                    }

                    // The horizontal contentPadding and pageSpacing must stay equal to the values
                    // used in pageWidth, or the intended number of pages will no longer fit
                    // exactly.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.fillMaxWidth(),
                        contentPadding = PaddingValues(horizontal = horizontalPadding, vertical = 16.dp),
                        pageSize = PageSize.Fixed(pageWidth),
                        pageSpacing = pageSpacing
                    ) { page: Int ->
                        SearchForYouPageContent(
                            page = page,
                            items = items,
                            onSelect = onSelect,
                            itemWidth = pageWidth,
                            footer = footer,
                            mode = mode
                        )
                    }
                }
            }

            else -> {
                // At 360.dp or wider, each page is fixed at 247.dp; narrower screens give each
                // page the full pager width.
                val pageSize = if (maxWidth >= 360.dp) PageSize.Fixed(247.dp) else PageSize.Fill

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = title,
                            modifier = Modifier.padding(start = 16.dp),
                            style = AppTypography.typography.bodyMedium.copy(
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Medium,
                                lineHeight = 32.sp
                            )
                        )

                        Spacer(Modifier.weight(1.0f))

                        // Here colour and font are passed directly, so the rest of the style comes
                        // from Text's default rather than from AppTypography's bodyMedium.
                        Text(
                            text = subtitle,
                            modifier = Modifier
                                .padding(end = 16.dp)
                                .clickable(
                                    interactionSource = null,
                                    indication = null,
                                    onClick = onClick
                                ),
                            color = AppColors.accent,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 18.sp
                        )
                    }

                    // An explicit gap stands in for the vertical contentPadding used in the other
                    // branch.
                    Spacer(Modifier.height(16.dp))

                    // This pager has no contentPadding or pageSpacing; each page gets the full
                    // maxWidth as itemWidth, and mode is always RecommendedPageContent whatever
                    // the instance's mode is.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.fillMaxWidth(),
                        pageSize = pageSize
                    ) { page: Int ->
                        SearchForYouPageContent(
                            page = page,
                            items = items,
                            onSelect = onSelect,
                            itemWidth = maxWidth,
                            footer = footer,
                            mode = RecommendedPageContent
                        )
                    }
                }
            }
        }
    }
}

/**
 * Value 2 is the mode the secondary constructor assigns; it selects the default branch.
 */
private const val RecommendedPageContent: Int = 2

/**
 * Values 0 and 1 are the only ones that select the computed-width branch.
 */
private const val SearchForYouVariant0PageContent: Int = 0

private const val SearchForYouVariant1PageContent: Int = 1
