package app.series.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import downloads.DownloadsUseCase
import app.model2.DownloadedSeries
import app.billing.UserPrefsRepository
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DownloadsViewModel(
    localization: AresXLocalization,
    private val getDownloadsUseCase: DownloadsUseCase,
    private val deleteDownloadUseCase: DownloadsUseCase,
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

    private val _events = MutableSharedFlow<ChipContent>()
    val events = _events.asSharedFlow()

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
            // Episodes sharing a seriesHash become one series. Name and hash come from the first
            // episode, which groupBy guarantees exists, and episodes are sorted by order. Loading
            // ends on the first emission, even an empty one.
            getDownloadsUseCase.repository.episodes
                .map { downloads ->
                    // Group by series
                    downloads.groupBy { it.seriesHash }.map { (_, episodes) ->
                        DownloadedSeries(
                            seriesHash = episodes.first().seriesHash,
                            seriesSlug = episodes.first().seriesSlug,
                            seriesTitle = episodes.first().seriesTitle,
                            thumbnail = episodes.first().thumbnail,
                            episodes = episodes.sortedBy { it.episodeNumber },
                            totalSize = episodes.sumOf { it.fileSize }
                        )
                    }
                }
                .collectLatest { grouped ->
                    _state.update { it.copy(downloadedSeries = grouped, isLoading = false) }
                }
        }

        // Calculate total size
        viewModelScope.launch {
            // This re-queries whenever downloaded_episodes changes, and a null result becomes 0.
            getDownloadsUseCase.repository.dao.getAllEpisodes().map { list -> list.sumOf { it.fileSize } }
                .map { it ?: 0L }
                .collectLatest { size ->
                    _state.update { it.copy(totalSize = size) }
                }
        }

        // Check premium
        viewModelScope.launch {
            isPremiumUseCase.isPremiumFlow().collectLatest { isPremium ->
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
                    deleteDownloadUseCase.repository.deleteSeries(state.deleteDialogType.series.seriesHash)
                    _state.update { it.copy(selectedSeries = null) }
                }

                is CloseAction -> {
                    deleteDownloadUseCase.repository.deleteAll()
                }

                is SingleEpisodeItem -> {
                    deleteDownloadUseCase.repository.deleteEpisode(state.deleteDialogType.episode.episodeHash)
                }

                is DailyCheckInList -> {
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

    /** The screen's events; the handler is [app.profile.EventDispatchFunction] case 6. */
    fun process(event: DownloadsEvent) {
        app.profile.EventDispatchFunction(this, 6).invoke(event)
    }
}
