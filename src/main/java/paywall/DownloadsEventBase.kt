package paywall

/** The graph's name for the player paywall sheet's view model. */
typealias DownloadsEventBase = app.paywall.PaywallSheetViewModel
