/*
 * Builds the view-all screen state and keeps it in one state flow fed by three list sources. At
 * creation it reads a base URL and starts the three fetches with that URL. It also launches one
 * collector per source, each writing only its own list field, plus a step that stores the URL in
 * the state. Because fetches and collectors run in separate coroutines, each list field changes
 * whenever its source emits, in no fixed order.
 */
package app.obtabex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.RequestDispatcher
import app.billing.SyncRepositoryTask
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ViewAllViewModel constructor(
    localization: AresXLocalization,
    aresXDataStore: AresXDataStore,
    private val getMostListedUseCase: RequestDispatcher,
    private val getMostSearchedUseCase: SyncRepositoryTask,
    private val getMostWatchedUseCase: SyncRepositoryTask,
    private val fetchMostListedUseCase: RequestDispatcher,
    private val fetchMostSearchedUseCase: RequestDispatcher,
    private val fetchMostWatchedUseCase: RequestDispatcher,
    private val aresXUtils: AresXUtils,
): ViewModel() {

    /**
     * Seeded with localized texts, three empty lists and two empty strings, so the screen has a
     * complete state before any source emits.
     */
    val uiState: MutableStateFlow<ObtaBexState> = MutableStateFlow(
        ObtaBexState(
            ViewAllLocalization(
                staticKeys = localization.staticKeysSync
            ),
            emptyList(),
            emptyList(),
            emptyList(),
            "",
            ""
        )
    )

    init {
        MutableSharedFlow<Any>()

        // The three fetches run one after another inside a single coroutine, separate from the
        // collectors that read the results.
        // This value is read once, when the view model is created, so later changes to the stored
        // value are not picked up.
        val mediaUrl = aresXDataStore.getSyncData("base_cdn_url", "")

        viewModelScope.launch {
            fetchMostListedUseCase.fetchByName(mediaUrl)
            fetchMostSearchedUseCase.fetchByName(mediaUrl)
            fetchMostWatchedUseCase.fetchByName(mediaUrl)
        }

        // update retries its copy until no other writer intervened, so concurrent collectors
        // changing different fields never lose each other's lists.
        viewModelScope.launch {
            (getMostListedUseCase.collectItems() as Flow<List<Any>>).collect { items ->
                uiState.update { it.copy(listedList = items) }
            }
        }

        viewModelScope.launch {
            (getMostSearchedUseCase.collectFlow() as Flow<List<Any>>).collect { items ->
                uiState.update { it.copy(searchedList = items) }
            }
        }

        viewModelScope.launch {
            (getMostWatchedUseCase.collectFlow() as Flow<List<Any>>).collect { items ->
                uiState.update { it.copy(watchedList = items) }
            }
        }

        // Puts the URL read above into the state so the screen gets it alongside the lists.
        viewModelScope.launch {
            uiState.update { it.copy(cdnUrl = mediaUrl) }
        }
    }

}
