package app.tracking

import app.analytics.events.PaywallSeen
import app.analytics.events.ScreenTracker
import dev.shorten.ui.paywal.Action

/** Logs that the paywall of [action] is opened from [contentName], before it opens. */
fun trackAction(action: Action, contentName: String) {
    ScreenTracker.logEvent(PaywallSeen(placement = action.value, contentName = contentName))
}
