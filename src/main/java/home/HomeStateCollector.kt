/*
 * Routes each value from one flow into HomeViewModel's uiState, with caseIndex choosing how the
 * untyped value is cast and which HomeState fields it replaces. Every change goes through
 * uiState.update, so emissions from several collectors do not overwrite each other's fields. A
 * localization map also sets the language and starts string loading and the yml and editor-pick
 * use cases. A closed paywall session bumps the ad banner trigger and reloads check-in strings.
 */
package home

import app.model2.ActivitySummary
import app.model3.Series
import app.paywall3.PaywallSession
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.collections.immutable.toImmutableList
import mappers.toLockableItem

/**
 * Collects the flows that feed [HomeState]; [caseIndex] selects which flow's values this instance handles.
 */
class HomeStateCollector(
    private val viewModel: HomeViewModel,
    private val caseIndex: Int,
) : FlowCollector<Any> {
    private suspend fun applyLocalizations(localizationMap: Map<String, String>) {
        // currentLanguage is read from viewModel.utils when the map arrives, so it is stored
        // together with the matching strings.
        viewModel.uiState.update { state ->
            state.copy(
                localization = HomeLocalization(localizationMap),
                currentLanguage = viewModel.utils.language
            )
        }
        viewModel.viewModelScope.launch { viewModel.loadLocalizedStrings() }
        viewModel.fetchYmlUseCase.collectItems()
        viewModel.fetchEditorPicksUseCase.collectItems()
    }

    override suspend fun emit(value: Any) {
        // A value of the wrong type for its caseIndex fails the cast with ClassCastException; for
        // Map and List only the outer type is checked.
        when (caseIndex) {
            0 -> {
                val url = value as String
                viewModel.uiState.update { it.copy(cdnUrl = url) }
            }

            1 -> {
                val status = value as Boolean
                viewModel.uiState.update { it.copy(isPremium = status) }
            }

            2 -> {
                val map = value as Map<String, String>
                applyLocalizations(map)
            }

            3 -> {
                val session = value as PaywallSession
                // Only a closed session starts work; an open one leaves the state unchanged.
                if (!session.isOpen) {
                    // Each increment gives the trigger a new value, so its observers see a fresh
                    // emission every time.
                    viewModel.viewModelScope.launch { viewModel._adBannerReloadTrigger.value++ }
                    viewModel.viewModelScope.launch(context = Dispatchers.IO) {
                        viewModel.loadDailyCheckInLocalizedStrings()
                    }
                }
            }

            4 -> {
                val activity = value as ActivitySummary
                viewModel.uiState.update { state ->
                    state.copy(
                        likesList = activity.likes.map { it.toLockableItem() }.toImmutableList(),
                        listedList = activity.listed.map { it.toLockableItem() }.toImmutableList(),
                        searchedList = activity.searched.map { it.toLockableItem() }.toImmutableList(),
                        watchedList = activity.watched.map { it.toLockableItem() }.toImmutableList()
                    )
                }
            }

            5 -> {
                val newEditorPicks = (value as List<Series>).toImmutableList()
                viewModel.uiState.update { state ->
                    state.copy(editorPicksList = newEditorPicks)
                }
            }

            else -> {
                // Every caseIndex other than 0 to 5 lands here; an empty list sets
                // continueWatchingWidget to null.
                val watchingSeriesList = value as List<Series>
                viewModel.uiState.update { state ->
                    state.copy(
                        continueWatchingWidget = watchingSeriesList.firstOrNull()
                    )
                }
            }
        }
    }
}
