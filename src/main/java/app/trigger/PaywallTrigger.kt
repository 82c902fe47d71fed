package app.trigger

import dev.shorten.ui.paywal.Action

/**
 * Where a paywall was opened from. ActionContinuation kind 4 hands it on with the episode position,
 * as PaywallSheetViewModel.initialize takes the position with its [Action].
 */
typealias PaywallTrigger = Action
