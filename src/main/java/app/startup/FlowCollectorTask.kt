/*
 * Runs one of two flow collections. StartupTask launches each one in its own coroutine in the
 * bootstrap scope, because run suspends for as long as its flow stays active.
 */
package app.startup

import app.profile.PremiumSyncJob
import kotlinx.coroutines.flow.collectLatest

// caseIndex 0 follows the attribution state; any other value follows the premium state.
internal class FlowCollectorTask(
  public val bootstrap: AppBootstrap,
  public val caseIndex: Int,
) {
  public suspend fun run(): Unit {
    when (caseIndex) {
      0 -> bootstrap.appsFlyerClient.attributionState.collect {
          bootstrap.setAdSettingUseCase?.setAttributionSent(true)
          bootstrap.setProfilePremiumUseCase?.setAttributionId(it.attributionId)
          bootstrap.backendPaywallManager?.refresh()
        }
      else -> bootstrap.isPremiumUseCase.observeIsPremium().collectLatest {
          PremiumSyncJob(bootstrap)(it)
        }
    }
  }
}
