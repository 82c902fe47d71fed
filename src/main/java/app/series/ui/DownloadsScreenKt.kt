/*
 * Hosts the downloads screen. DownloadsScreen gets the view model from Hilt, turns its state flow
 * into Compose state and passes UI events to viewModel.process. A collector started once turns
 * one-shot effects into navigation. DownloadsContent shows either the selected series' detail view
 * or the scaffold, which picks loading, empty or grid content and overlays the counter row and
 * dialog from the same state.
 */
package app.series.ui

import app.util.ObjectUtils
import app.theme.AppColors

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.compose.runtime.LaunchedEffect
import org.json.JSONArray
import org.json.JSONObject

@Composable
fun DownloadsScreen(
    navUp: () -> Unit,
    navigateToPlayer: (String, String, Int, String, Boolean, String?, String?, Int, String, Int, String?) -> Any?,
    navigateToHome: () -> Unit
) {
    val viewModel: DownloadsViewModel = hiltViewModel()
    val state by viewModel.state.collectAsState()

    // Keyed on Unit, this collector starts when the screen enters composition, survives
    // recompositions and is cancelled when the screen leaves.
    LaunchedEffect(Unit) {
        viewModel.effects.collect { effect ->
            when (effect) {
                is ChipContent -> navigateToHome()
                // A downloaded episode opens offline from its file; its subtitles go as a JSON array.
                is PlayEpisode -> with(effect.episode) {
                    // The fifth argument is always true here, a null hlsVideoId becomes an empty
                    // string and quality travels as its enum ordinal. An empty subtitle list
                    // becomes null, not an empty array.
                    navigateToPlayer(
                        seriesSlug, seriesTitle, episodeNumber, hlsVideoId.orEmpty(), true, filePath, playAuthToken,
                        quality.ordinal, episodeHash, seasonIndex,
                        subtitles.takeIf { it.isNotEmpty() }?.let { list ->
                            JSONArray(list.map { JSONObject().put("code", it.code).put("path", it.path).put("language", it.language).put("format", it.format) }).toString()
                        }
                    )
                }
            }
        }
    }

    DownloadsContent(
        state = state,
        onEvent = viewModel::process,
        onNavUp = navUp
    )
}

@Composable
fun DownloadsContent(
    state: DownloadsState,
    onEvent: (DownloadsEvent) -> Unit,
    onNavUp: () -> Unit
) {

    // The back handler exists only while a series is selected, so system back closes the detail
    // view through an event rather than leaving the screen.
    if (state.selectedSeries != null) {
        BackHandler { onEvent(DownloadsEvent.HideSeriesDetailTapped) }
        SeriesScreen(
            state = state,
            series = state.selectedSeries,
            process = onEvent
        )
    } else {
        DownloadsScaffold(state = state, onEvent = onEvent, onNavUp = onNavUp)
    }

}

@Composable
fun DownloadsScaffold(
    state: DownloadsState,
    onEvent: (DownloadsEvent) -> Unit,
    onNavUp: () -> Unit
) {
    Scaffold(
        topBar = {
            DownloadsTopBar(
                state = state,
                navUp = onNavUp,
                onAction = onEvent
            )
        },
        content = { padding ->
            Box(modifier = Modifier.fillMaxSize().padding(padding)) {
                // Branches are tested in order, so while isLoading is true the spinner shows even
                // if the list already holds series.
                when {
                    state.isLoading -> CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = AppColors.loading
                    )

                    state.downloadedSeries.isEmpty() -> EmptyState(
                        title = state.localization.emptyTitle,
                        description = state.localization.emptyDescription,
                        buttonText = state.localization.discoverContentButton,
                        onDiscoverClick = { onEvent(DownloadsEvent.DiscoverContentTapped) },
                    )

                    else -> SeriesGrid(
                        state = state,
                        process = onEvent
                    )

                }

                // Requires a non-empty list as well as edit mode, the same condition under which
                // the top bar offers the toggle, and sits at the bottom over the grid.
                if (state.isEditMode && state.downloadedSeries.isNotEmpty()) {
                    CounterRow(
                        state = state,
                        process = onEvent,
                        color = AppColors.counter,
                        modifier = Modifier.align(Alignment.BottomCenter)
                    )
                }
            }

            if (state.showDeleteDialog) {
                // Composed whenever showDeleteDialog is set, whether the content is loading, empty
                // or a grid.
                ObjectUtils.renderTitle(
                    state = state,
                    onAction = onEvent,
                )
            }
        }
    )
}
