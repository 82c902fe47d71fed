/*
 * Holds the coming-soon screen state and fills its series list from a request dispatcher. The
 * state starts with localized keys and an empty list. Two coroutines in viewModelScope then run on
 * creation: one refreshes the localization and the other loads the list. Any result other than a
 * list from a SuccessResult leaves the list empty.
 */
package comingsoon

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.billing.RequestDispatcher
import app.model.ComingSoonSeriesRemote
import app.model2.SuccessResult
import app.model3.ComingSoonSeriesUiModel

@HiltViewModel
class ComingSoonViewModel @Inject constructor(
    localization: AresXLocalization,
    private val aresXUtils: AresXUtils,
    private val aresXDataStore: AresXDataStore,
    private val getComingSoonUseCase: RequestDispatcher,
) : ViewModel() {

    /**
     * The initial state has no CDN URL and an empty language string. Nothing in this class changes
     * those two fields later.
     */
    val state: MutableStateFlow<ComingSoonState> = MutableStateFlow(
        ComingSoonState(
            localization = ComingSoonLocalization(localization.staticKeysSync),
            comingSoonList = emptyList(),
            cdnUrl = null,
            currentLanguage = ""
        )
    )

    private val events = MutableSharedFlow<Any>()

    init {
        viewModelScope.launch {
            state.update { current ->
                current.copy(
                    localization = ComingSoonLocalization(localization.staticKeysSync),
                )
            }
        }
        // Loading runs in its own coroutine, so construction does not wait for the dispatcher.
        viewModelScope.launch { getComingSoonList() }
    }

    suspend fun getComingSoonList(){
        // Null remote strings become empty strings, and reminder is true only when the remote
        // value is exactly true, so null counts as false. Each category is reduced to its static
        // key.
        val comingSoonList = ((getComingSoonUseCase() as? SuccessResult)?.value as? List<ComingSoonSeriesRemote>)?.map {
            ComingSoonSeriesUiModel(it.hash.orEmpty(), it.date.orEmpty(), it.reminder == true, it.title.orEmpty(), it.description.orEmpty(),
                it.thumbnail.orEmpty(), ArrayList(it.categories.map { category -> category.staticKey }))
        } ?: return

        try {
            // Only comingSoonList is replaced, and the localization and other fields are kept as
            // they are.
            state.update { current ->
                current.copy(
                    comingSoonList = comingSoonList,
                )
            }
        } catch (_: Exception) {
        }
    }

    fun process(action: ComingSoonEvent) {
        when (action) {
            else -> {}
        }
    }
}
