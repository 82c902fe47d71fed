/*
 * Handles one rewarded-ad event for a mission. A dismissal, a load failure or a show failure
 * clears adIsShowing in the UI state, and only a dismissal is also logged to analytics. A reward
 * claims the mission, adds the claimed amount to the current balance and refreshes the mission
 * list. Any other event changes nothing.
 */
package app.ui.compose

import app.ads4.AdDismissedEvent
import app.ads4.AdEvent2
import app.ads4.AdLoadFailedEvent
import app.ads4.AdRewardedEvent
import app.ads4.AdShowFailedEvent
import app.analytics.events.ScreenTracker
import app.model.ClaimResponse
import app.model2.AnalyticsEvents
import app.model2.SuccessResult
import data.model.request.ClaimRequest

internal class RewardAdCoroutine(
    private val adEvent: AdEvent2,
    private val viewModel: BonusViewModel,
    private val missionName: String,
) {


    suspend fun invokeSuspend() {
        when (adEvent) {
            is AdDismissedEvent, is AdLoadFailedEvent, is AdShowFailedEvent -> {
                if (adEvent is AdDismissedEvent) {
                    ScreenTracker.logEvent(AnalyticsEvents.REWARDED_AD_DISMISSED)
                }
                val value = viewModel.uiState
                // Compare-and-set retry keeps other state fields that changed concurrently.
                do {
                    val currentState = value.value
                } while (!value.compareAndSet(
                        currentState, currentState.copy(adIsShowing = false)
                    )
                )
            }

            is AdRewardedEvent -> {
                // Claim the mission reward, add it to the balance and reload the missions.
                val success = (viewModel.updateMissionClaimUseCase.let { it.fetchDetails(ClaimRequest(missionName)) } as? SuccessResult)?.value as ClaimResponse? ?: return
                // Reached only when the claim returned a SuccessResult holding a ClaimResponse;
                // otherwise the method returns above without crediting anything.
                val claimed = success.claimed
                val value = viewModel.uiState
                val value2 = value.value.balance
                // The new total is the claimed amount plus the balance now in uiState; for
                // example, 20 claimed on 100 gives 120.
                viewModel.updateBalanceUseCase.updateBalance(claimed + value2)
                viewModel.fetchMissionListUseCase.let { it.repository.refreshMissions() }
            }

            else -> Unit
        }
        return
    }
}
