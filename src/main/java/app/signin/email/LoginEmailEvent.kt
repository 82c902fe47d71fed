package app.signin.email

/**
 * What the e-mail entry screen sends to LoginEmailViewModel: OnEmailEntered, OnTagClicked,
 * OnContinueClicked.
 */
sealed interface LoginEmailEvent
