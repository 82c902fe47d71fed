package app.paywall.sheet

/** What the mission bind view model asks its page to do once (its effects flow). */
sealed interface Effect

/** The bind request went through: the page goes back. */
data object BindCompleted : Effect
