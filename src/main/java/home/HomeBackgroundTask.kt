package home

import app.model2.SuccessResult
import app.model3.SeasonInfo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/**
 * The new-season sheet: a new season of a series the user set a reminder for, shown once per
 * series (the slugs already shown are kept by the cache repository).
 */
class HomeBackgroundTask(private val viewModel: HomeViewModel) {
    suspend fun run() {
        val response = viewModel.fetchNewSeasonInfoUseCase.fetchByName(viewModel.cdnUrlUseCase().first())
        val season = (response as? SuccessResult)?.value as? SeasonInfo ?: return
        val slug = season.slug ?: return
        val shown = viewModel.localDataSource.dataStore.getData("shown_new_season_slugs", "").first().orEmpty()
        if (slug in shown.split(",")) return
        viewModel.localDataSource.markNewSeasonShown(slug)
        viewModel.state.update { it.copy(newSeasonBottomSheet = season) }
    }
}
