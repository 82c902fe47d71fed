package app.dubbed

/** What the dubbed row sends to [DubbedViewModel.process]. */
interface DubbedEvent {
    /** Opens or closes the language dropdown. */
    object ToggleDropdown : DubbedEvent

    /** The dropdown was dismissed without a choice. */
    object DismissDropdown : DubbedEvent
}

/** The dropdown's actions on a language, such as [SelectLanguage]. */
interface LanguageAction : DubbedEvent
