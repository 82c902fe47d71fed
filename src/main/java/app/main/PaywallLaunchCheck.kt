/*
 * Shows the HOME_STORE paywall at app open only when the onboarding dialogs were shown, the user
 * is not premium and an hour has passed since the stored time, then saves the current time.
 */
package app.main

import dev.shorten.ui.paywal.Action
import app.paywall3.PaywallManager
import routing.ActionRouter

internal suspend fun ShortenViewModel.checkPaywallLaunch() {
    val wasOnboardingShown = dataStore.getSyncData("is_onboarding_dialogs_showed", false)
    val isSubscribed = _uiState.value.isPremium
    val lastOpenTime = getLastAppOpenPaywallTimeUseCase.repository.getLastAppOpenPaywallTime()
    val now = System.currentTimeMillis()
    val oneHourMillis = 60 * 60 * 1000

    // Example: a paywall 30 minutes ago gives 1,800,000 ms, under 3,600,000, so it is skipped.
    val shouldSkipPaywall = isSubscribed || (now - lastOpenTime < oneHourMillis)

    if (!wasOnboardingShown || shouldSkipPaywall) return
    ActionRouter.register(Action.HOME_STORE, dataStore)
    PaywallManager.showPaywall(
        action = Action.HOME_STORE,
        onResult = { _, _ -> },
        onDismiss = { _, _, _ -> }
    )
    updateLastAppOpenPaywallTimeUseCase.saveLastPaywallTime(System.currentTimeMillis())
}
