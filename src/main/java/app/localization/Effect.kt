package app.localization

/**
 * One-time effects of the language screen: ForceUpdateLanguage reloads the texts in the chosen
 * language (LanguageViewModel collects it), NavUp closes the screen.
 */
sealed interface Effect {
    data object ForceUpdateLanguage : Effect
    data object NavUp : Effect
}
