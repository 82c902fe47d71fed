/*
 * Renders the dubbed-series row. DubbedScreen gets the Hilt view model, collects its state and
 * passes it, with the view model's process function, down through DubbedContent to DubbedPager.
 * DubbedPager lays out a header with the language dropdown and a HorizontalPager whose pages come
 * from TabPagerContent. Every user action goes back as a DubbedEvent through process. The
 * composables keep no state of their own apart from the pager state and a remembered map of scroll
 * states.
 */
package app.dubbed

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.R
import app.season.ui.TabPagerContent
import app.theme.AppColors
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.model.DubbedLanguageItem
import app.ui.components.DropdownSelector
import home.HomeAction

/**
 * The enabled flag is forwarded to the view model. onBack and onSeriesClicked pass through
 * unchanged to DubbedPager.
 */
@Composable
fun DubbedScreen(
    enabled: Boolean,
    onBack: (() -> Unit)?,
    onSeriesClicked: HomeAction
) {
    val viewModel = hiltViewModel<DubbedViewModel>()
    // Reads the view model's _state flow directly, so the whole row recomposes whenever any field
    // of the state changes.
    val state = viewModel._state.collectAsState()

    // Keyed on enabled, so enable runs on first composition and again only when the flag flips. A
    // running call is cancelled when the key changes.
    LaunchedEffect(enabled) {
        viewModel.enable(enabled)
    }

    DubbedContent(state = state.value, process = viewModel::process, onBack = onBack, onSeriesClicked = onSeriesClicked)
}

/**
 * Needs only a state and an event callback, so it can be composed without a view model.
 */
@Composable
fun DubbedContent(
    state: DubbedState,
    process: (DubbedEvent) -> Unit,
    onBack: (() -> Unit)?,
    onSeriesClicked: HomeAction
) {

    // Page count follows the current state.
    val pagerState = rememberPagerState {
        // One page a dubbed series; an empty list gives a pager with zero pages.
        state.dubbedList.size
    }
    BoxWithConstraints {

        DubbedPager(
            state = state,
            process = process,
            onBack = onBack,
            pagerState = pagerState,
            onSeriesClicked = onSeriesClicked
        )
    }

}

/**
 * Wires the language dropdown. Items are labelled with toString() and marked selected by equality
 * with item. The dropdown's own toggle callback goes to onDismiss with the current item, while
 * opening is done through the anchor's onToggle.
 */
@Composable
fun DubbedSeriesList(
    title: String,
    item: DubbedLanguageItem?,
    list: List<DubbedLanguageItem>,
    expanded: Boolean,
    cdnUrl: String,
    onSelect: (item: DubbedLanguageItem?) -> Unit,
    onDismiss: (item: DubbedLanguageItem?) -> Unit,
    onToggle: () -> Unit
) {
    // Fills the available space, with 16 dp of horizontal padding on each side.
    val rootModifier = Modifier
        .fillMaxSize()
        .padding(horizontal = 16.dp)

    DropdownSelector(
        items = list,
        selected = item,
        itemLabel = { it.toString() },
        onItemSelected = onSelect,
        expanded = expanded,
        onDropdownToggle = { onDismiss(item) },
        modifier = rootModifier,
        isSelected = { it == item },
    ) {
        // Passed as the trailing content lambda of DropdownSelector.
        DubbedSelectorAnchor(
            onSelect = onSelect,
            expanded = expanded,
            onToggle = onToggle,
            cdnUrl = cdnUrl,
            title = title
        )
    }

}

/**
 * The dubbed row: its title with the language dropdown and "View All" (shown when [onBack] is
 * given), then the pager of the chosen language's dubbed series (the dubbed page of
 * [TabPagerContent]).
 */
@Composable
fun DubbedPager(
    state: DubbedState,
    process: (DubbedEvent) -> Unit,
    onBack: (() -> Unit)?,
    pagerState: PagerState,
    onSeriesClicked: HomeAction
) {
    Column(Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Weight 1f gives the dropdown all the width left over, which keeps "View All" at the
            // end of the row.
            Box(Modifier.weight(1f)) {
                // The title falls back to the localized title when state.title is null. A null
                // cdnUrl is passed on as an empty string. A null selection is ignored rather than
                // sent as an event.
                DubbedSeriesList(
                    title = state.title ?: state.localization.title,
                    item = state.selectedLanguage,
                    list = state.availableLanguages,
                    expanded = state.isDropdownExpanded,
                    cdnUrl = state.cdnUrl.orEmpty(),
                    onSelect = { language -> if (language != null) process(SelectLanguage(language)) },
                    onDismiss = { process(DubbedEvent.DismissDropdown) },
                    onToggle = { process(DubbedEvent.ToggleDropdown) }
                )
            }
            // The "View All" label appears only when onBack is given, and tapping it calls onBack.
            if (onBack != null) {
                Text(state.localization.viewAll, Modifier.padding(end = 16.dp).clickable { onBack() }, color = AppColors.secondaryText, fontSize = 14.sp)
            }
        }
        // TabPagerContent builds the per-page content function once per composition. Its
        // scroll-state map is remembered, so per-key scroll positions outlive recompositions of
        // this row.
        val pageContent = TabPagerContent(
            tabState = state,
            scrollStates = remember { mutableStateMapOf<String, ScrollState>() },
            edgePadding = 48f,
            onItemClick = onSeriesClicked,
            kind = 2
        )
        // Each page index is handed to the content function along with the pager's scope as
        // receiver.
        HorizontalPager(state = pagerState) { page ->
            pageContent(this, page)
        }
    }
}

/** The row's title with the chosen language; a tap opens or closes the dropdown. */
@Composable
fun DubbedSelectorAnchor(
    onSelect: (item: DubbedLanguageItem?) -> Unit,
    expanded: Boolean,
    onToggle: () -> Unit,
    cdnUrl: String,
    title: String
) {
    // The whole row, both title and chevron, is the tap target for opening and closing the
    // dropdown.
    Row(Modifier.clickable { onToggle() }, verticalAlignment = Alignment.CenterVertically) {
        Text(title, color = AppColors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        // Shows an up chevron while the dropdown is expanded and a down chevron otherwise. It has
        // no content description, so accessibility services skip it.
        Icon(
            painter = painterResource(if (expanded) R.drawable.ic_chevron_up else R.drawable.ic_chevron_down),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = AppColors.textPrimary
        )
    }
}
