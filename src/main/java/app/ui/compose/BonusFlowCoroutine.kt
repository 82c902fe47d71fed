/*
 * Runs one bonus-screen job chosen by an integer code. The jobs collect localization keys,
 * balance, premium status or mission flows into the view model, write a balance into the UI state,
 * emit a refresh event or refresh missions. A balance update starts in kind 2, which passes each
 * new value to a fresh instance with kind 1, and kind 1 writes it into the state. The balance
 * argument is read only by kind 1.
 */
package app.ui.compose

import app.profile.PremiumSyncCollector
import app.profile.StateCollector
import favorites.ui.FlowMapper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal class BonusFlowCoroutine(
    private val viewModel: BonusViewModel,
    private val kind: Int,
    private val balance: Int = 0,
) {

    // Runs the bonus screen job selected by [kind].
    suspend fun invokeSuspend() {
        when (kind) {
            0 -> {
                val value = viewModel.localization.staticKeys
                value.collect(StateCollector(
                    viewModel, 2
                ))
            }

            1 -> {
                val value = viewModel.uiState
                // Retries until no other writer changed the state between the read and the write,
                // so fields updated at the same time are kept.
                do {
                    val currentState = value.value
                } while (!value.compareAndSet(currentState, currentState.copy(balance = balance)))
            }

            2 -> {
                // Only changed balances get through; collectLatest cancels an unfinished write
                // when a newer balance arrives.
                FlowMapper(
                        viewModel.balanceUseCase.let { it.repository.balanceFlow() },
                        5
                    ).distinctUntilChanged(
                ).collectLatest { newBalance -> BonusFlowCoroutine(viewModel, 1, newBalance as Int).invokeSuspend() }
            }

            3 -> {
                // Suspends as long as the premium flow keeps emitting, like the other collecting
                // kinds.
                viewModel.isPremiumUseCase.observeIsPremium().collectLatest(PremiumSyncCollector(viewModel, 2))
            }

            4 -> {
                viewModel.eventFlow.emit(BonusEvent.RefreshAll)
            }

            5 -> {
                viewModel.missionListUseCase.observeMissions().collectLatest { ShortenCoroutine(it, viewModel, null, 0).invokeSuspend(Result.success(Unit)) }
            }

            else -> {
                viewModel.fetchMissionListUseCase.let { it.repository.refreshMissions() }
            }
        }
    }
}
