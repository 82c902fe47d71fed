/*
 * Shows a series' episodes for downloading, driven by EpisodeDownloadViewModel, which exposes a
 * state flow and a separate one-off event flow. seriesDetailScreen collects the state and shows a
 * spinner while loading. Otherwise it hands the state to seriesDetailContent, which holds the
 * episode selection and quality and sends download clicks back to the view model as
 * DownloadClicked events. Events from the view model either navigate to downloads, show a toast,
 * or open a dialog offering the app's system settings.
 */
package app.episodes.download

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.core.net.toUri
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.model2.DownloadedEpisode
import app.model2.VideoQuality
import app.model3.SeriesEpisode
import app.model3.SeriesSeason
import app.theme.AppColors
import kotlinx.coroutines.flow.collectLatest

@Composable
fun seriesDetailScreen(
    seriesSlug: String,
    seriesTitle: String,
    navUp: () -> Unit,
    navigateToDownloads: () -> Unit,
) {
    // Held with remember, not rememberSaveable, so the storage dialog survives recomposition but
    // not a configuration change.
    var downloadsDialogVisible: Boolean by remember { mutableStateOf(false) }

    val viewModel: EpisodeDownloadViewModel = hiltViewModel()
    // Every new EpisodeDownloadState emitted by the view model recomposes this screen.
    val state: EpisodeDownloadState by viewModel.uiStateFlow.collectAsState()
    val context: Context = LocalContext.current

    // Keyed on Unit, so the event collector starts once when the screen enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(Unit) {
        // Events are typed Any; a type not matched below falls through the when with no effect.
        viewModel.eventFlow.collectLatest { event: Any ->
            when (event) {
                is PurchaseSuccessEvent -> {
                    navigateToDownloads()
                }

                is ShowToast -> {
                    Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
                }

                is StorageFull -> {
                    // A repeated StorageFull while the dialog is already open does not write the
                    // state again.
                    if (!downloadsDialogVisible) {
                        downloadsDialogVisible = true
                    }
                }
            }
        }
    }

    // Logs once at start and then on every change of isLoading, for example true then false after
    // the first load.
    LaunchedEffect(state.isLoading) {
        Log.d("SeriesDetailScreen", "seriesSlug=$seriesSlug isLoading=${state.isLoading}")
    }

    // Drawn outside the loading branch, so the dialog can appear over the spinner as well as over
    // the content.
    if (downloadsDialogVisible) {
        GoToSettingsDialog(
            localization = state.localization,
            onDismiss = {
                downloadsDialogVisible = false
            },
            onGoToSettings = {
                context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // A package: URI makes the settings intent open this app's own details page.
                    data = "package:${context.packageName}".toUri()
                })
                downloadsDialogVisible = false
            },
        )
    }

    // While loading, seriesDetailContent leaves composition, so its remembered selection and
    // quality are lost and start fresh when loading ends.
    if (state.isLoading) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.background),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = AppColors.accent)
        }
    } else {
        seriesDetailContent(
            localization = state.localization,
            seriesTitle = state.seriesTitle,
            seasons = state.seasons,
            allEpisodes = state.allEpisodes,
            downloadedEpisodes = state.downloadedEpisodes,
            activeDownloads = state.activeDownloads,
            isSeason = state.isSeason,
            initialQuality = state.initialQuality,
            onNavigateBack = navUp,
            onDownloadClicked = { slugsToDownload, quality ->
                viewModel.onEvent(
                    DownloadClicked(
                        slugsToDownload,
                        quality
                    )
                )
            },
            onNavigateToDownloads = {
                navigateToDownloads()
            }
        )
    }
}

/**
 * Owns only selection and quality state. Everything else comes from the caller, and changes leave
 * through the callbacks.
 */
@Composable
fun seriesDetailContent(
    localization: EpisodeDownloadLocalization,
    seriesTitle: String,
    seasons: List<SeriesSeason>,
    allEpisodes: List<SeriesEpisode>,
    downloadedEpisodes: Map<String, DownloadedEpisode>,
    activeDownloads: Map<String, Int>,
    isSeason: Boolean,
    initialQuality: VideoQuality,
    onNavigateBack: () -> Unit,
    onDownloadClicked: (List<String>, VideoQuality) -> Unit,
    onNavigateToDownloads: () -> Unit,
) {
    // Holds episode hashes, the same keys used in downloadedEpisodes and activeDownloads.
    var selectedEpisodeHashes: Set<String> by remember { mutableStateOf(emptySet()) }
    // initialQuality is read only on first composition. A later different initialQuality does not
    // reset a quality the user picked.
    var selectedQuality: VideoQuality by remember { mutableStateOf(initialQuality) }
    var showTimeoutIndicator: Boolean by remember { mutableStateOf(false) }
    var downloadRequestPending: Boolean by remember { mutableStateOf(false) }

    // Keys are compared by equality, so the selection clears only when the map's contents change.
    // For example, after a download click the view model adds entries to activeDownloads and the
    // selection empties. This also runs once on first composition.
    LaunchedEffect(activeDownloads) {
        selectedEpisodeHashes = emptySet()
        downloadRequestPending = false
    }

    // Recomputed on each recomposition. For three episodes where one has type "teaser", both the
    // list and the bottom bar see two.
    val episodes: List<SeriesEpisode> = allEpisodes.filter { episode: SeriesEpisode ->
        episode.type != "teaser"
    }
    // A keys view of the map, passed as the set of already downloaded hashes.
    val downloadedHashes: Set<String> = downloadedEpisodes.keys

    Box(modifier = Modifier.fillMaxSize()) {
        // The bottom bar and the list write the same selectedEpisodeHashes, so ticking an episode
        // in the list updates the bottom bar as well.
        Scaffold(
            topBar = {
                episodeTopBar(
                    title = seriesTitle,
                    onBack = onNavigateBack,
                )
            },
            bottomBar = {
                downloadsBottomBar(
                    localization = localization,
                    allAvailableEpisodes = episodes,
                    downloadedEpisodes = downloadedHashes,
                    activeDownloads = activeDownloads,
                    onDownloadClicked = onDownloadClicked,
                    onNavigateToDownloads = onNavigateToDownloads,
                    selectedEpisodes = selectedEpisodeHashes,
                    currentQuality = selectedQuality,
                    onSelectionChange = { selectedEpisodeHashes = it },
                )
            },
            containerColor = AppColors.background,
            content = { paddingValues: PaddingValues ->
                episodeAndSeasonSuggestionLazyColumn(
                    localization = localization,
                    showTimeoutIndicator = showTimeoutIndicator,
                    selectedEpisodeHashes = selectedEpisodeHashes,
                    selectedQuality = selectedQuality,
                    episodes = episodes,
                    seasons = seasons,
                    activeDownloads = activeDownloads,
                    downloadedEpisodes = downloadedHashes,
                    isSeason = isSeason,
                    contentPadding = paddingValues,
                    onSelectionChange = { selectedEpisodeHashes = it },
                    onQualityChange = { selectedQuality = it },
                )
            },
        )

        // Dimmed overlay over the whole screen
        if (showTimeoutIndicator) {
            // Declared after the Scaffold inside the Box, so it draws on top of it as
            // semi-transparent black.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0x99000000))
            )
        }
    }
}
