package app.profile

/**
 * What the app settings screen sends to ProfileViewModel.onEvent: UpdateNotification, or
 * ConsentStatus to show the current language again.
 */
interface DubbingLanguage

/** The language may have changed (back from the language screen): re-read it. */
data object ConsentStatus : DubbingLanguage
