/*
 * Drives the downloads screen. Three collectors started at construction keep the series list, the
 * total size and the premium flag in step with the repository and user preferences. process turns
 * each screen event into a state change or a one-off effect. All state lives in one StateFlow, and
 * every change goes through update or a compareAndSet retry loop, so concurrent writers never lose
 * each other's fields. Deleting takes two steps: an event stores a deleteDialogType and shows the
 * dialog, then only DeleteConfirmed runs syncSelection, which deletes according to that stored
 * type and resets the dialog and selection.
 */
package app.series.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import downloads.DownloadsUseCase
import app.model2.DownloadedEpisode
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
     * The screen starts loading with an empty list. DubbingLanguage acts as the "no pending
     * deletion" type: syncSelection does nothing for it, and every reset returns to it.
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

    /**
     * The flow has no replay, so effects emitted while no collector is subscribed are dropped
     * rather than delivered later.
     */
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
            // groupBy keeps series in the order in which their first episode appears and never
            // yields an empty group, so first() is safe. Each series' episodes are sorted by
            // episodeNumber, and its totalSize is the sum of their fileSize. If no group with the
            // open series' hash remains, selectedSeries becomes null and the screen returns to the
            // list.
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
                    // An open series shows its episodes as they are now (a deleted one leaves it).
                    _state.update { it.copy(downloadedSeries = grouped, isLoading = false, selectedSeries = it.selectedSeries?.let { open -> grouped.firstOrNull { g -> g.seriesHash == open.seriesHash } }) }
                }
        }

        // Calculate total size
        viewModelScope.launch {
            // fileSize is summed over the DAO's raw episode list in a separate collector, so
            // totalSize can change in a different emission from downloadedSeries.
            getDownloadsUseCase.repository.dao.getAllEpisodes().map { list -> list.sumOf { it.fileSize } }
                .map { it ?: 0L }
                .collectLatest { size ->
                    _state.update { it.copy(totalSize = size) }
                }
        }

        // Check premium
        viewModelScope.launch {
            // isPremium stays true, as in the initial state, until this flow first emits.
            isPremiumUseCase.isPremiumFlow().collectLatest { isPremium ->
                _state.update { it.copy(isPremium = isPremium) }
            }
        }
    }

    /**
     * update retries the lambda if another writer changed the state in the meantime. For example,
     * {a} toggled with a gives {}, and toggled with b gives {a, b}.
     */
    fun toggleEpisode(episodeHash: String) {
        _state.update { current ->
            val newSelection =
                if (episodeHash in current.selectedEpisodes) current.selectedEpisodes - episodeHash
                else current.selectedEpisodes + episodeHash
            current.copy(selectedEpisodes = newSelection)
        }
    }

    fun syncSelection() {
        viewModelScope.launch {
            // This snapshot is taken before the suspending deletion, so the type and the selected
            // episodes used below come from it, not from later changes.
            val state = _state.value
            when (state.deleteDialogType) {
                DubbingLanguage -> {}
                is SeriesItem -> {
                    // This also closes the series detail, since that series is the one being
                    // removed.
                    deleteDownloadUseCase.repository.deleteSeries(state.deleteDialogType.series.seriesHash)
                    _state.update { it.copy(selectedSeries = null) }
                }

                is CloseAction -> {
                    // CloseAction deletes every download, not just the selection.
                    deleteDownloadUseCase.repository.deleteAll()
                }

                is SingleEpisodeItem -> {
                    deleteDownloadUseCase.repository.deleteEpisode(state.deleteDialogType.episode.episodeHash)
                }

                is DailyCheckInList -> {
                    // Bulk deletion of the episodes selected in edit mode.
                    deleteDownloadUseCase.repository.deleteEpisodes(state.selectedEpisodes)
                }
            }

            // Runs after the deletion call returns. Whatever the type was, it clears the
            // selection, leaves edit mode and hides the dialog.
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

    /**
     * Emits ChipContent on the effects flow; process calls this for DiscoverContentTapped.
     */
    fun emitDeleteEvent() {
        viewModelScope.launch {
            _events.emit(ChipContent)
        }
    }

    /** The screen's events. */
    fun process(obj: DownloadsEvent) {
        val event = obj as DownloadsEvent
        val impl = this
        val mutableStateFlow3 = impl._state
        if (event is DownloadsEvent.DiscoverContentTapped) {
            impl.emitDeleteEvent()
        } else if (event is DownloadsEvent.ToggleEditModeTapped) {
            // Like every state-changing branch below, this loop re-reads the value and retries
            // until compareAndSet lands on an unchanged state, which is the same guarantee update
            // gives.
            while (true) {
                val currentState = mutableStateFlow3.value
                val state = currentState as DownloadsState
                val isSelectionMode = state.isEditMode
                // Leaving edit mode clears the selection; entering it keeps any existing one.
                if (mutableStateFlow3.compareAndSet(currentState, state.copy(selectedEpisodes = if (isSelectionMode) emptySet() else state.selectedEpisodes, isEditMode = !isSelectionMode)))
                    break
            }
        } else if (event is DownloadsEvent.OnToggleAllSelection && !(mutableStateFlow3.value as DownloadsState).isAllEpisodesSelected) {
            val state = mutableStateFlow3.value as DownloadsState
            val selectedSeries = state.selectedSeries
            // The scope is the open series' episodes, or every downloaded episode when no series
            // is open.
            val setOfValues = if (selectedSeries != null) {
                selectedSeries.episodes.map { it.episodeHash }.toSet()
            } else {
                val allEpisodes = ArrayList<DownloadedEpisode>()
                for (element in state.downloadedSeries) {
                    allEpisodes.addAll(element.episodes)
                }
                allEpisodes.map { it.episodeHash }.toSet()
            }
            while (true) {
                val currentState2 = mutableStateFlow3.value
                val state2 = (currentState2 as DownloadsState).copy(selectedEpisodes = setOfValues)
                if (mutableStateFlow3.compareAndSet(currentState2, state2))
                    break
            }
        } else if (event is DownloadsEvent.OnToggleAllSelection) {
            while (true) {
                val currentState10 = mutableStateFlow3.value
                val state5 = currentState10 as DownloadsState
                if (mutableStateFlow3.compareAndSet(currentState10, state5.copy(selectedEpisodes = emptySet())))
                    break
            }
        } else if (event is ToggleEpisodeSelection) {
            impl.toggleEpisode(event.episodeHash)
        } else if (event is SeriesClicked) {
            val series = event.series
            while (true) {
                val currentState11 = mutableStateFlow3.value
                val state6 = currentState11 as DownloadsState
                // Opening a series starts with no selection and outside edit mode.
                if (mutableStateFlow3.compareAndSet(currentState11, state6.copy(selectedSeries = series, selectedEpisodes = emptySet(), isEditMode = false)))
                    break
            }
        } else if (event is DownloadsEvent.HideSeriesDetailTapped) {
            while (true) {
                val currentState12 = mutableStateFlow3.value
                val state7 = currentState12 as DownloadsState
                if (mutableStateFlow3.compareAndSet(currentState12, state7.copy(selectedSeries = null, selectedEpisodes = emptySet(), isEditMode = false)))
                    break
            }
        } else if (event is EpisodeClicked) {
            val episode = event.episode
            // In edit mode a tap selects or deselects the episode; otherwise it emits PlayEpisode
            // as a one-off effect.
            if ((mutableStateFlow3.value as DownloadsState).isEditMode) {
                impl.toggleEpisode(episode.episodeHash)
            } else {
                impl.viewModelScope.launch { impl._events.emit(PlayEpisode(episode)) }
            }
        } else if (event is DownloadsEvent.ShowDeletionConfirmation) {
            while (true) {
                val currentState13 = mutableStateFlow3.value
                val state8 = currentState13 as DownloadsState
                // DailyCheckInList marks the current episode selection as the pending deletion.
                // The other Delete events below store the target series or episode instead.
                if (mutableStateFlow3.compareAndSet(currentState13, state8.copy(showDeleteDialog = true, deleteDialogType = DailyCheckInList)))
                    break
            }
        } else if (event is DeleteSeriesClicked) {
            val series2 = event.series
            while (true) {
                val currentState14 = mutableStateFlow3.value
                val state9 = currentState14 as DownloadsState
                if (mutableStateFlow3.compareAndSet(currentState14, state9.copy(showDeleteDialog = true, deleteDialogType = SeriesItem(series2))))
                    break
            }
        } else if (event is DeleteEpisodeClicked) {
            val episode2 = event.episode
            while (true) {
                val currentState15 = mutableStateFlow3.value
                val state10 = currentState15 as DownloadsState
                if (mutableStateFlow3.compareAndSet(currentState15, state10.copy(showDeleteDialog = true, deleteDialogType = SingleEpisodeItem(episode2))))
                    break
            }
        } else if (event is DownloadsEvent.DeleteConfirmed) {
            // Deletion only runs here, using the type stored by the event that opened the dialog.
            impl.syncSelection()
        } else if (event is DownloadsEvent.DeleteDialogDismissed) {
            while (true) {
                val currentState16 = mutableStateFlow3.value
                val state11 = currentState16 as DownloadsState
                // Dismissing the dialog discards the pending deletion but keeps the selection and
                // edit mode.
                if (mutableStateFlow3.compareAndSet(currentState16, state11.copy(showDeleteDialog = false, deleteDialogType = DubbingLanguage)))
                    break
            }
        } else {
            // Any other DownloadsEvent subtype reaches this branch and throws.
            throw NoWhenBranchMatchedException()
        }
    }
}
