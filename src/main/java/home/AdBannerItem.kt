package home

import kotlinx.coroutines.CoroutineScope

/**
 * Launched in the view model's scope after a refresh (kind 8): the banner row loads a fresh ad.
 */
class AdBannerItem(
    private val viewModel: HomeViewModel,
    private val argument: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel._adBannerReloadTrigger.value++
    }
}
