package app.dubbed

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.data.DownloadsEventBase
import app.model.DubbedLanguageItem
import app.ui.components.DropdownSelector
import home.HomeAction

@Composable
fun DubbedScreen(
    enabled: Boolean,
    onBack: (() -> Unit)?,
    onSeriesClicked: HomeAction
) {
    val viewModel = hiltViewModel<DubbedViewModel>()
    val state = viewModel._state.collectAsState()

    // Restarts whenever enabled changes and cancels the previous run, so the view model gets each
    // new value. It also runs once on first composition.
    LaunchedEffect(enabled) {
        viewModel.enable(enabled)
    }

    DubbedContent(state = state.value, process = viewModel::process, onBack = onBack, onSeriesClicked = onSeriesClicked)
}

@Composable
fun DubbedContent(
    state: DubbedState,
    process: (DubbedEvent) -> Unit,
    onBack: (() -> Unit)?,
    onSeriesClicked: HomeAction
) {

    // Page count follows the current state.
    val pagerState = rememberPagerState {
        // An empty language list gives a pager with zero pages.
        state.availableLanguages.size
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

@Composable
fun DubbedSeriesList(
    title: String,
    item: DownloadsEventBase,
    list: List<String>,
    expanded: Boolean,
    cdnUrl: String,
    onSelect: (item: DubbedLanguageItem?) -> Unit,
    onDismiss: (item: DubbedLanguageItem?) -> Unit,
    onToggle: () -> Unit
) {
    val rootModifier = Modifier
        .fillMaxSize()
        .padding(horizontal = 16.dp)

    // An entry counts as selected only when it equals item. Every entry is labelled with its
    // toString().
    DropdownSelector(
        items = list,
        selected = item,
        itemLabel = { it.toString() },
        onSelect = onSelect,
        expanded = expanded,
        onDismiss = onDismiss,
        modifier = rootModifier,
        isSelected = { it == item },
    ) {
        DubbedSelectorAnchor(
            onSelect = onSelect,
            expanded = expanded,
            onToggle = onToggle,
            cdnUrl = cdnUrl,
            title = title
        )
    }

}
