package app.mainscreen

/** The main screen's navigation events, which NavEventCollector carries out. */
sealed interface MainNavEvent

/** Open the coin store paywall. */
data object OpenStoreEvent : MainNavEvent

/** Open the Bonus tab. */
data object OpenBonusEvent : MainNavEvent

/** The coin store paywall closed; NavEventCollector reports it once the paywall is shown. */
data object PaywallDismissed
