/*
 * Keeps the screen state in a MutableStateFlow that the composables see read-only. It seeds that
 * state at construction with titles read synchronously from the localization keys, the first tab
 * and empty series lists.
 */
package ui.presentation.mylist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MyListViewModel(
    private val localization: AresXLocalization,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    private val _state = MutableStateFlow(
        MyListState(
            localization = MyListLocalization(localization.getStaticKeysSync()),
            selectedTab = MyListTab.LIST,
            favoriteSeries = emptyList(),
            historySeries = emptyList(),
        ),
    )
    /**
     * Each access wraps the same backing flow in a read-only view, so callers cannot emit new
     * states.
     */
    val state: StateFlow<MyListState>
        get() = _state.asStateFlow()

    private val effects = MutableSharedFlow<Any>()

    init {
        savedStateHandle.get<Int>("listTabIndex")
        viewModelScope.launch {
        }
    }

    fun process(event: MyListEvent) {
    }
}
