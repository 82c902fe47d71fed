/*
 * Loads categories through the request dispatcher and publishes them as CategoriesState through a
 * StateFlow. A load runs once when the view model is created and again on each GetCategories
 * event. Each load reads the CDN base URL and the static keys from the data store and maps the
 * result into CategoryDetails.
 */
package categories

import app.billing.RequestDispatcher
import app.model2.Category
import app.model2.SuccessResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel class CategoriesViewModel @Inject constructor(
        private val aresXDataStore: AresXDataStore,
        private val getCategoriesUseCase: RequestDispatcher
        ): ViewModel() {
    /**
     * Starts with both lists empty and no CDN URL, which Categories renders as nothing.
     */
    private val _state = MutableStateFlow(CategoriesState(emptyList(), emptyList(), null))

    init {
        MutableSharedFlow<Any>()
        viewModelScope.launch { getCategories() }
    }

    private suspend fun getCategories() {
        // Read before the request is sent, with the given default used when no value is stored.
        val cdnUrl = aresXDataStore.getSyncData("base_cdn_url", "")
        runCatching {
            getCategoriesUseCase.invoke()
        }.onSuccess {
            // A failed result clears both lists rather than keeping the earlier ones. The endpoint
            // serves one list, the first row's; no second list comes with it. A category's name is
            // the text of its static key in the stored static keys.
            val staticKeys = aresXDataStore.getStaticKeysSync()
            // A result that is not a SuccessResult, or whose value is not a list, gives an empty
            // first list. A static key with no entry in the map keeps the key itself as the name.
            val categoriesFirsList = ((it as? SuccessResult)?.value as? List<Category>).orEmpty().map { category ->
                CategoryDetails(category.slug.orEmpty(), staticKeys[category.staticKey] ?: category.staticKey.orEmpty(), "")
            }
            val categoriesSecondList = emptyList<CategoryDetails>()
            _state.value = _state.value.copy(cdnUrl = cdnUrl, categoriesListFirst = categoriesFirsList, categoriesListSecond = categoriesSecondList)
        }.onFailure {
            // A thrown error leaves the state untouched, so any lists already loaded stay on
            // screen.
            it.printStackTrace()
        }
    }

    /**
     * Only GetCategories has an effect; each one launches a separate load, and when loads overlap
     * the last to finish sets the state.
     */
    fun process(event: CategoriesEvent) {
        when (event) {
            is CategoriesEvent.updateFirstList -> {
            }

            is CategoriesEvent.updateSecondList -> {
            }
            is CategoriesEvent.GetCategories -> viewModelScope.launch { getCategories() }
        }
    }

    /**
     * Exposes a read-only view, so only this view model writes the state.
     */
    val state: StateFlow<CategoriesState> get() = _state.asStateFlow()
}
