package app.ui.compose

/** The Bonus screen's state, as its renderers name it. */
typealias BonusUiState = BonusState
