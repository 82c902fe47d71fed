package app.ui.compose

/** An event the Bonus screen sends to [BonusViewModel.onEvent]. */
interface BonusAction
