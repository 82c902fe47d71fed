/*
 * Builds the help state from the static localization keys at construction, falling back to "Help"
 * for the title, then fills it from one server call launched in the view model's scope.
 */
package app.help

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model2.SuccessResult
import app.model3.HelpItem
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import dev.shorten.data.source.remote.ShortenService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.safeApiCall

/**
 * Loads the FAQ (`GET faqs?platform=android`) once; a failed call leaves the list empty.
 */
class HelpViewModel(
    localization: AresXLocalization,
    private val service: ShortenService,
) : ViewModel() {

    val state = MutableStateFlow(
        HelpState(
            title = localization.getStaticKeysSync()["SHORTEN_PROFILE_HELP_MENU"] ?: "Help",
            items = emptyList(),
            loading = true
        )
    )

    init {
        viewModelScope.launch {
            val result = safeApiCall({ service.getFaq("android") }, { })
            // Any result other than a success yields null here. Entries of another type are
            // dropped, and missing titles or descriptions become empty strings.
            val faqs = (result as? SuccessResult)?.value as List<*>?
            val items = faqs.orEmpty().filterIsInstance<app.model.HelpItem>()
                .map { HelpItem(it.title.orEmpty(), it.description.orEmpty()) }
            // Loading is cleared whatever the outcome of the call.
            state.update { it.copy(items = items, loading = false) }
        }
    }
}
