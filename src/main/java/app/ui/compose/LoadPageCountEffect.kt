/*
 * Runs a mission claim in four steps. It marks lookupKey as the mission being claimed, requests
 * the claim, credits any positive claimed amount to the balance with an in-app notification, then
 * refreshes the mission list and clears the marker. Each uiState change is a compare-and-set retry
 * loop, so concurrent changes to other fields are kept. finishClaim is the early-exit path and
 * ends with the same refresh and clear.
 */
package app.ui.compose

import app.events.Analytics
import app.model2.SuccessResult
import app.model3.InAppNotification
import app.model.ClaimResponse
import data.model.request.ClaimRequest

internal class LoadPageCountEffect(private val viewModel: BonusViewModel, private val lookupKey: String) {
    suspend operator fun invoke() {
        val uiState = viewModel.uiState
        var success = false
        while (!success) {
            val current = uiState.value
            success = uiState.compareAndSet(current, current.copy(claimingMission = lookupKey))
        }
        val execution =
            viewModel.updateMissionClaimUseCase.fetchDetails(ClaimRequest(lookupKey))
        // On a non-success result or a null value this refreshes the list, resets claimingMission and
        // returns early.
        if (execution !is SuccessResult) return finishClaim()
        val response = execution.value ?: return finishClaim()
        // The success value is assumed to be a ClaimResponse; any other type throws
        // ClassCastException.
        val claimedAmount = (response as ClaimResponse).claimed
        val currentBalance = uiState.value.balance
        if (claimedAmount > 0) {
            // The new balance uses the balance read after the request returned. For example, 120
            // plus a claim of 30 gives 150.
            viewModel.updateBalanceUseCase.updateBalance(currentBalance + claimedAmount)

            Analytics.post(
                Analytics.events,
                InAppNotification(
                    message = uiState.value.localization.youGotCoinNotification.replace(
                        "{count}",
                        claimedAmount.toString()
                    )
                )
            )
        }
        viewModel.fetchMissionListUseCase.repository.refreshMissions()
        success = false
        while (!success) {
            val current = uiState.value
            success = uiState.compareAndSet(current, current.copy(claimingMission = ""))
        }
    }

    private suspend fun finishClaim() {
        viewModel.fetchMissionListUseCase.repository.refreshMissions()
        val uiState = viewModel.uiState
        var success = false
        while (!success) {
            val current = uiState.value
            success = uiState.compareAndSet(current, current.copy(claimingMission = ""))
        }
    }
}
