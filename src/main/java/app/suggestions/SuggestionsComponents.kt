/*
 * Shows suggestions in a modal bottom sheet as an endless horizontal carousel, with a title, the
 * selected item's name, a dot indicator and two action buttons. SuggestionsSheet holds the sheet
 * and pager state and passes them down to SuggestionsContent, which lays out the header,
 * SuggestionPager and PageIndicator. The pager reports a huge page count, and wrapIndex folds each
 * page back onto a list index. That index picks the selected suggestion, the highlighted dot and
 * the index passed to onWatchNow. Both the dismiss gesture and the close button hide the sheet
 * first and call onClose only after that.
 */
package app.suggestions

import dev.shorten.R
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.player.VideoLocalization
import app.model2.Suggestion
import app.theme.AccentColor
import app.theme.SheetBackground
import app.theme.TextPrimary
import kotlinx.coroutines.launch

/**
 * Draws one pill per item, and the selected pill widens from 6dp to 18dp. A selectedIndex outside
 * 0 until count highlights no pill, and a count of zero draws an empty row.
 */
@Composable
fun PageIndicator(count: Int, selectedIndex: Int) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (i in 0 until count) {
            val isSelected = selectedIndex == i
            Box(
                modifier = Modifier
                    .size(
                        width = if (isSelected) 18.dp else 6.dp,
                        height = 6.dp
                    )
                    .clip(RoundedCornerShape(50))
                    .background(if (isSelected) Color(0xFFFF3939) else Color(0xFF8F8F8F))
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun SuggestionsSheet(
    suggestions: List<Suggestion>,
    localization: VideoLocalization,
    currentSlug: String,
    currentSeasonNumber: Int,
    isDubLocalized: Boolean,
    previousPage: String,
    onWatchNow: (Suggestion, Int) -> Unit,
    onAddToList: (Suggestion) -> Unit,
    onClose: () -> Unit
) {
    // skipPartiallyExpanded opens the sheet straight to full height, and confirmValueChange
    // returns true, so every state change the sheet requests is accepted.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { true }
    )
    // Click callbacks are not suspending, so this scope is needed to run the suspending hide
    // animation from them.
    val coroutineScope = rememberCoroutineScope()
    // The pager is endless: a huge page count, starting in the middle
    val fakeCount = if (suggestions.isNotEmpty()) Int.MAX_VALUE else 0
    // Starting in the middle leaves about a billion pages on either side. The first item shown is
    // the middle page mod size, not always index 0. For example, 1073741823 mod 3 is 0, but
    // 1073741823 mod 5 is 3.
    val initialPage = if (suggestions.isNotEmpty()) fakeCount / 2 else 0
    // A count of 0 for an empty list means no page is ever composed, so SuggestionPager never
    // indexes into an empty list.
    val pagerState = rememberPagerState(initialPage = initialPage, pageCount = { fakeCount })
    // Keyed on the list and the current page, so the state is rebuilt from the wrapped index
    // whenever either changes. For an empty list wrapIndex gives 0, and getOrNull(0) yields null.
    val selectedSuggestion = remember(suggestions, pagerState.currentPage) {
        mutableStateOf(suggestions.getOrNull(wrapIndex(suggestions.size, pagerState.currentPage)))
    }

    // After each page change the wrapped selection is written into the state again, so readers see
    // the item for the page that is now current.
    LaunchedEffect(pagerState.currentPage) {
        selectedSuggestion.value = suggestions.getOrNull(wrapIndex(suggestions.size, pagerState.currentPage))
    }

    LaunchedEffect(Unit) { }

    ModalBottomSheet(
        onDismissRequest = {
            coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                if (!sheetState.isVisible) onClose()
            }
        },
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        containerColor = SheetBackground,
        dragHandle = { BottomSheetDefaults.DragHandle() }
    ) {
        // The close button gets the same hide-then-check wrapper as the dismiss request, so both
        // paths reach onClose the same way.
        SuggestionsContent(
            suggestions = suggestions,
            localization = localization,
            pagerState = pagerState,
            itemCount = suggestions.size,
            wrapIndex = { page -> wrapIndex(suggestions.size, page) },
            selectedSuggestion = selectedSuggestion.value,
            onWatchNow = onWatchNow,
            onAddToList = onAddToList,
            onClose = {
                coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                    if (!sheetState.isVisible) onClose()
                }
            }
        )
    }
}

/**
 * The fixed card width is also used to work out the side padding that centres the current card.
 */
val CardWidth = 240.dp

val CardSpacing = 16.dp

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SuggestionPager(
    suggestions: List<Suggestion>,
    pagerState: PagerState,
    wrapIndex: (Int) -> Int
) {
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        // Side padding is half the width left over after one card, which centres the current card
        // and lets the neighbouring cards show at the edges. With maxWidth 400dp the padding is
        // (400 − 240) / 2 = 80dp on each side. Screens narrower than the card clamp it to 0dp.
        HorizontalPager(
            state = pagerState,
            contentPadding = PaddingValues(horizontal = ((maxWidth - CardWidth) / 2).coerceAtLeast(0.dp)),
            pageSpacing = CardSpacing
        ) { page ->
            val suggestion = suggestions[wrapIndex(page)]
            // Each page is a CardWidth box showing only the title of the suggestion its wrapped
            // index points to.
            Box(modifier = Modifier.width(CardWidth)) {
                Text(text = suggestion.title)
            }
        }
    }
}

/**
 * Stateless layout: the pager state, selection and callbacks all come from the caller, and each
 * button only forwards to them.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SuggestionsContent(
    suggestions: List<Suggestion>,
    localization: VideoLocalization,
    pagerState: PagerState,
    itemCount: Int,
    wrapIndex: (Int) -> Int,
    selectedSuggestion: Suggestion?,
    onWatchNow: (Suggestion, Int) -> Unit,
    onAddToList: (Suggestion) -> Unit,
    onClose: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                SheetBackground,
                RectangleShape
            )
            .padding(vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Header row
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {
            // The 26dp padding on both sides keeps the centred title from running under the close
            // button placed at the end.
            Text(
                text = localization.suggestionV2Title,
                color = TextPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
                    .padding(horizontal = 26.dp),
                textAlign = TextAlign.Center
            )

            // The offset moves the button 4dp right and 10dp up from its end-aligned spot in the
            // header box.
            IconButton(
                onClick = onClose,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .offset(x = 4.dp, y = (-10).dp)
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null
                )
            }
        }

        // The subtitle line only appears when something is selected, which is never the case for
        // an empty list.
        if (selectedSuggestion != null) {
            Spacer(modifier = Modifier.height(4.dp))
            // The title is limited to one line, so basicMarquee scrolls any title too long to fit.
            Text(
                text = selectedSuggestion.title.uppercase(),
                color = Color(0xFFA7A7A7),
                fontSize = 12.sp,
                modifier = Modifier
                    .padding(horizontal = 32.dp)
                    .basicMarquee(),
                maxLines = 1,
                textAlign = TextAlign.Center
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Carousel
        SuggestionPager(
            suggestions = suggestions,
            pagerState = pagerState,
            wrapIndex = wrapIndex
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Page indicator
        PageIndicator(
            count = itemCount,
            selectedIndex = wrapIndex(pagerState.currentPage)
        )

        Spacer(modifier = Modifier.height(24.dp))

        // Action buttons
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(11.dp)
        ) {
            // With no selection this is false, so the button shows the add icon and add text.
            val isFavorite = selectedSuggestion?.isFavorite == true
            val iconRes = if (isFavorite) R.drawable.ic_favorite_added else R.drawable.ic_favorite_add
            val text = if (isFavorite) localization.suggestionRemoveList else localization.suggestionAddList

            // The button passes the whole suggestion to onAddToList. A click while nothing is
            // selected does nothing.
            OutlinedButton(
                onClick = { selectedSuggestion?.let(onAddToList) },
                modifier = Modifier
                    .weight(1f)
                    .height(40.dp),
                shape = RoundedCornerShape(8.dp),
                border = BorderStroke(1.dp, TextPrimary)
            ) {
                Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    tint = if (isFavorite) AccentColor else TextPrimary
                )
                Spacer(modifier = Modifier.width(6.dp))
                Text(text = text, color = TextPrimary)
            }

            // onWatchNow receives the wrapped list index of the current page, not the raw pager
            // page. For example, page 1073741824 with 5 items passes index 4.
            Button(
                onClick = { selectedSuggestion?.let { onWatchNow(it, wrapIndex(pagerState.currentPage)) } },
                modifier = Modifier
                    .weight(1f)
                    .height(40.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AccentColor)
            ) {
                Text(text = localization.suggestionWatchNow, color = TextPrimary)
            }
        }

        Spacer(modifier = Modifier.height(16.dp))
    }
}

// Maps a page of the endless pager onto an index in a list of the given size
fun wrapIndex(
    size: Int,
    rawPage: Int
): Int {
    // A size of zero or less returns 0, which avoids a modulo by zero. Callers then get null from
    // getOrNull or compose no pages.
    if (size <= 0) return 0
    // mod gives a result in 0 until size even for negative input. For example, −1 mod 3 is 2,
    // whereas −1 % 3 would be −1.
    return rawPage.mod(size)
}
