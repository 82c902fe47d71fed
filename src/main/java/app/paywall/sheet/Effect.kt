package app.paywall.sheet

/** What the mission bind view model asks its page to do once (its effects flow). */
sealed interface Effect
