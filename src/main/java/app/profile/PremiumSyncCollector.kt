package app.profile

import android.util.Log
import app.foryou.ForYouViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Applies each premium flag the isPremium use case emits to a view model's state; [kind] picks the
 * view model: 8 For You. (Kind 2, the bonus page's, comes with BonusViewModel.)
 */
class PremiumSyncCollector(private val viewModel: Any, private val kind: Int) : FlowCollector<Boolean>, suspend (Boolean) -> Unit {

    constructor(viewModel: Any, completion: Any?, kind: Int) : this(viewModel, kind)

    override suspend fun invoke(flag: Boolean) = emit(flag)

    override suspend fun emit(value: Boolean) {
        when (kind) {
            8 -> {
                Log.i("ForYouViewModel", ": isPremiumUseCase $value")
                (viewModel as ForYouViewModel).uiState.update { it.copy(isPremium = value) }
            }
        }
    }
}
