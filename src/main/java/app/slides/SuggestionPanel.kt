/*
 * Shows a full-screen suggestions overlay with a dimmed backdrop, a title, an endlessly looping
 * horizontal pager, a dot indicator, a Watch Now button and a close button. showWatchNowDialog
 * builds the pager state and passes it, with the item count, to renderPager. renderPager maps each
 * virtual page back onto the list with a modulo and moves forward every three seconds while nobody
 * drags it. Suggestions reported through onSelect are kept in the dialog's local state, and Watch
 * Now hands on the last one kept.
 */
package app.slides

import app.player.VideoLocalization
import app.ui.adaptiveDp
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

/**
 * anime must equal list.size, because each virtual page is reduced modulo anime to pick its item.
 * A zero value only works when the pager state has no pages, so the modulo is never evaluated.
 */
@Composable
fun renderPager(
    state: PagerState,
    anime: Int,
    list: List<Suggestion>,
    stringRes: VideoLocalization,
    onRefresh: (Suggestion) -> Unit,
    onSelect: (Suggestion) -> Unit,
    onHome: (Suggestion) -> Unit
) {
    Box {
        val isDragged by state.interactionSource.collectIsDraggedAsState()
        // Auto-advance the pager while the user is not dragging it
        if (list.isNotEmpty() && !isDragged) {
            // The counter lives inside the condition. A drag therefore removes it and the effect
            // from composition, which cancels any pending advance. When the drag ends, the counter
            // is recreated at zero and the three-second wait starts over.
            var autoScrollTick by remember { mutableStateOf(0) }
            // Each run waits 3000 ms and moves one page forward. It then bumps its own key, which
            // cancels this effect and launches a new one, so there is one advance per three
            // seconds for as long as the condition holds.
            LaunchedEffect(autoScrollTick) {
                delay(3000)
                state.animateScrollToPage(state.currentPage + 1)
                autoScrollTick++
            }
        }
        // Each virtual page shows list[page % anime], and isCurrent compares it with the settled
        // current page. With 4 items, page 1073741821 shows the second item.
        HorizontalPager(
            state = state,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .height(336.dp),
            contentPadding = PaddingValues(horizontal = adaptiveDp(50, 280))
        ) { page ->
            SuggestionPage(
                suggestion = list[page % anime],
                isCurrent = state.currentPage == page,
                localization = stringRes,
                onSelect = onSelect,
                onFavoriteClick = onHome
            )
        }
    }
}

@Composable
fun showWatchNowDialog(
    localization: VideoLocalization,
    onWatchNowClicked: (Suggestion) -> Unit,
    onCloseClick: () -> Unit,
    onDismiss: () -> Unit,
    onFavoriteClick: (Suggestion) -> Unit,
    modifier: Modifier,
    data: List<Suggestion>
) {
    // Starts as null, so Watch Now does nothing until a page has reported a suggestion through
    // onSelect.
    val selectedSuggestion = remember { mutableStateOf<Suggestion?>(null) }
    Box(modifier.fillMaxSize()) {
        // Dimmed backdrop; tapping it dismisses the panel
        Box(
            Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.7f))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onDismiss() }
        )
        // It is declared after the backdrop, so its content is drawn over the dimmed layer.
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = localization.suggestionsTitle,
                modifier = Modifier.padding(horizontal = 16.dp),
                color = Color.LightGray,
                fontSize = 16.sp,
                fontWeight = FontWeight(700)
            )
            Spacer(Modifier.height(18.dp))
            val size = data.size
            // The empty case needs its own branch because the start page is computed with a modulo
            // by size, which would throw for zero items. The zero-page state also keeps
            // renderPager from indexing an empty list.
            val pagerState = if (data.isNotEmpty()) {
                // Start in the middle of a virtually endless pager, aligned to the first item
                val initialPage = Int.MAX_VALUE / 2 - (Int.MAX_VALUE / 2) % size
                // With 4 items, Int.MAX_VALUE / 2 is 1073741823 and its remainder mod 4 is 3, so
                // the pager starts at 1073741820, which maps to item 0. initialPage only takes
                // effect when the state is first created.
                rememberPagerState(initialPage = initialPage) { Int.MAX_VALUE }
            } else {
                rememberPagerState(initialPage = 0) { 0 }
            }
            renderPager(
                pagerState,
                size,
                data,
                localization,
                {},
                { selectedSuggestion.value = it },
                onFavoriteClick
            )
            Spacer(Modifier.height(12.dp))
            // Page indicator: the current item is drawn wider and highlighted
            Row(
                Modifier.align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // Draws one dot per item. The loop runs zero times for an empty list, so the
                // modulo by size inside it never sees zero.
                for (index in 0 until data.size) {
                    // For example, currentPage 1073741821 with size 4 gives 1, so the second dot
                    // is widened and turned red.
                    val isSelected = pagerState.currentPage % size == index
                    Box(
                        Modifier
                            .size(width = if (isSelected) 18.dp else 6.dp, height = 6.dp)
                            .clip(CircleShape)
                            .background(Color(if (isSelected) 0xFFFF3939 else 0xFF8F8F8F))
                    )
                }
            }
            Spacer(Modifier.height(24.dp))
            Button(
                onClick = { selectedSuggestion.value?.let { onWatchNowClicked(it) } },
                modifier = Modifier.align(Alignment.CenterHorizontally),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color.White)
            ) {
                Text(text = localization.watchNow)
            }
            // Calls onCloseClick, not onDismiss, which only the backdrop tap uses.
            IconButton(
                onClick = onCloseClick,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            ) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }
    }
}
