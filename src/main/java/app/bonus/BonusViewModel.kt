package app.bonus

/** The Bonus screen's view model under the name its callers import. */
typealias BonusViewModel = app.ui.compose.BonusViewModel
