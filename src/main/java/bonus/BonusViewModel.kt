package bonus

/** The graph's name for the Bonus screen's view model, which lives beside its screen. */
typealias BonusViewModel = app.ui.compose.BonusViewModel
