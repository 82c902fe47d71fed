package app.profile

import app.foryou.ForYouLocalization
import app.foryou.ForYouViewModel
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * A view model's start-up job, chosen by [kind]: 19 keeps For You's texts in step with the static
 * keys the localization holds.
 */
class TaskContinuation(
    private val localization: AresXLocalization,
    private val viewModel: Any,
    completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            19 -> localization.staticKeys.collect { strings ->
                (viewModel as ForYouViewModel).uiState.update { it.copy(localization = ForYouLocalization(strings)) }
            }
        }
    }
}
