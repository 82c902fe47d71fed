package app.profile2

/**
 * What the Profile tab sends to its view model.
 */
sealed interface ProfileEvent {
    /** The login button of a logged-in user. */
    data object Logout : ProfileEvent

    /** The Feedback row: opens the support desk. */
    data object Feedback : ProfileEvent
}
