package app.ui.compose

/** The Bonus screen's task events, as their classes name their supertype. */
typealias PagerTimerEffect = BonusAction
