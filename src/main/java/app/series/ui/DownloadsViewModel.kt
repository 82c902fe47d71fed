package app.series.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.UserPrefsRepository
import app.download3.DownloadRepositoryHolder
import app.model2.DownloadedSeries
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DownloadsViewModel internal constructor(
    localization: AresXLocalization,
    private val getDownloadsUseCase: DownloadRepositoryHolder,
    private val deleteDownloadUseCase: DownloadRepositoryHolder,
    private val isPremiumUseCase: UserPrefsRepository,
) : ViewModel() {

    /**
     * isPremium stays true until isPremiumUseCase first emits.
     */
    private val _state = MutableStateFlow(
        DownloadsState(
            isPremium = true,
            localization = DownloadsLocalization(staticKeys = localization.getStaticKeysSync()),
            downloadedSeries = emptyList(),
            selectedSeries = null,
            selectedEpisodes = emptySet(),
            isEditMode = false,
            isLoading = true,
            totalSize = 0L,
            showDeleteDialog = false,
            deleteDialogType = DubbingLanguage
        )
    )
    val state = _state.asStateFlow()

    private val _events = MutableSharedFlow<DownloadsEventBase>()
    val effects = _events.asSharedFlow()

    init {
        // Load localization
        viewModelScope.launch {
            _state.update {
                it.copy(
                    localization = DownloadsLocalization(staticKeys = localization.getStaticKeysSync())
                )
            }
        }

        // Load downloads
        viewModelScope.launch {
            // Episodes sharing a seriesHash become one series. Slug, title and thumbnail come from
            // the first episode, which groupBy guarantees exists, and episodes are sorted by
            // season, then number. Loading ends on the first emission, even an empty one.
            getDownloadsUseCase.repository.episodes
                .map { downloads ->
                    // Group by series
                    downloads.groupBy { it.seriesHash }.map { (_, episodes) ->
                        DownloadedSeries(
                            seriesHash = episodes.first().seriesHash,
                            seriesSlug = episodes.first().seriesSlug,
                            seriesTitle = episodes.first().seriesTitle,
                            thumbnail = episodes.first().thumbnail,
                            episodes = episodes.sortedWith(compareBy({ it.seasonIndex }, { it.episodeNumber })),
                            totalSize = episodes.sumOf { it.fileSize }
                        )
                    }
                }
                .collectLatest { grouped ->
                    // An open series is replaced by its new grouping, or closed once it has no
                    // episodes left.
                    _state.update { state ->
                        state.copy(
                            downloadedSeries = grouped,
                            selectedSeries = grouped.find { it.seriesHash == state.selectedSeries?.seriesHash },
                            isLoading = false
                        )
                    }
                }
        }

        // Calculate total size
        viewModelScope.launch {
            // Follows downloaded_episodes: the sum of the stored file sizes.
            getDownloadsUseCase.repository.episodes
                .map { episodes -> episodes.sumOf { it.fileSize } }
                .collectLatest { size ->
                    _state.update { it.copy(totalSize = size) }
                }
        }

        // Check premium
        viewModelScope.launch {
            isPremiumUseCase.observeIsPremium().collectLatest { isPremium ->
                _state.update { it.copy(isPremium = isPremium) }
            }
        }
    }

    fun toggleEpisode(episodeHash: String) {
        // update may rerun this lambda under contention, so it must stay free of side effects.
        _state.update { current ->
            val newSelection =
                if (episodeHash in current.selectedEpisodes) current.selectedEpisodes - episodeHash
                else current.selectedEpisodes + episodeHash
            current.copy(selectedEpisodes = newSelection)
        }
    }

    /**
     * What gets deleted depends on deleteDialogType, read once at launch. Afterwards selection,
     * edit mode and the dialog are reset, even for DubbingLanguage, which deletes nothing.
     */
    fun syncSelection() {
        viewModelScope.launch {
            val state = _state.value
            when (state.deleteDialogType) {
                DubbingLanguage -> {}
                is SeriesItem -> {
                    // The repository deletes a series by its title.
                    deleteDownloadUseCase.repository.deleteSeries(state.deleteDialogType.series.seriesTitle)
                    _state.update { it.copy(selectedSeries = null) }
                }

                CloseAction -> {
                    deleteDownloadUseCase.repository.deleteAll()
                }

                is SingleEpisodeItem -> {
                    deleteDownloadUseCase.repository.deleteEpisode(state.deleteDialogType.episode.episodeHash)
                }

                DailyCheckInList -> {
                    // These are the selected episodes as they were when the coroutine started.
                    deleteDownloadUseCase.repository.deleteEpisodes(state.selectedEpisodes)
                }
            }

            _state.update {
                it.copy(
                    selectedEpisodes = emptySet(),
                    isEditMode = false,
                    showDeleteDialog = false,
                    deleteDialogType = DubbingLanguage
                )
            }
        }
    }

    fun emitDeleteEvent() {
        viewModelScope.launch {
            // Without replay or buffer, an event emitted while nobody collects is lost.
            _events.emit(ChipContent)
        }
    }

    fun process(event: DownloadsEvent) {
        when (event) {
            DownloadsEvent.DiscoverContentTapped -> emitDeleteEvent()
            DownloadsEvent.HideSeriesDetailTapped ->
                _state.update { it.copy(selectedSeries = null, selectedEpisodes = emptySet(), isEditMode = false) }
            DownloadsEvent.ToggleEditModeTapped ->
                _state.update { it.copy(isEditMode = !it.isEditMode, selectedEpisodes = emptySet()) }
            DownloadsEvent.OnToggleAllSelection -> _state.update { current ->
                val shown = current.selectedSeries?.let { listOf(it) } ?: current.downloadedSeries
                current.copy(
                    selectedEpisodes = if (current.isAllEpisodesSelected) emptySet()
                    else shown.flatMap { it.episodes }.map { it.episodeHash }.toSet()
                )
            }
            // Everything selected on the list deletes all; otherwise the selected episodes.
            DownloadsEvent.ShowDeletionConfirmation -> _state.update {
                val type = if (it.selectedSeries == null && it.isAllEpisodesSelected) CloseAction else DailyCheckInList
                it.copy(showDeleteDialog = true, deleteDialogType = type)
            }
            DownloadsEvent.DeleteConfirmed -> syncSelection()
            DownloadsEvent.DeleteDialogDismissed ->
                _state.update { it.copy(showDeleteDialog = false, deleteDialogType = DubbingLanguage) }
            is DeleteEpisodeClicked ->
                _state.update { it.copy(showDeleteDialog = true, deleteDialogType = SingleEpisodeItem(event.episode)) }
            is DeleteSeriesClicked ->
                _state.update { it.copy(showDeleteDialog = true, deleteDialogType = SeriesItem(event.series)) }
            is EpisodeClicked ->
                if (_state.value.isEditMode) toggleEpisode(event.episode.episodeHash)
                else viewModelScope.launch { _events.emit(PlayEpisode(event.episode)) }
            is SeriesClicked -> _state.update { it.copy(selectedSeries = event.series) }
            is ToggleEpisodeSelection -> toggleEpisode(event.episodeHash)
        }
    }
}
