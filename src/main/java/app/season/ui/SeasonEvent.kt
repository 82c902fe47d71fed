package app.season.ui

/** What the new-season row sends to [AppSettingsUseCase.process]. */
sealed interface SeasonEvent

/** Reloads the new-season list; sent when the connection is back. */
object AppSettingsEvent : SeasonEvent
