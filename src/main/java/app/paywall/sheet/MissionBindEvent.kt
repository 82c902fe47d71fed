package app.paywall.sheet

/**
 * What the user does on the mission bind page: enters an email or a phone number, or saves.
 */
sealed interface MissionBindEvent
