package app.dubbed

import app.model3.Series
import app.model.DubbedLanguageItem

/**
 * Represents the state of the Dubbed UI.
 *
 * @property localization The localized text resources for UI elements
 * @property dubbedList The list of dubbed items
 * @property cdnUrl The base CDN URL
 * @property title Optional title
 * @property currentLanguageCode The current language code
 * @property availableLanguages List of available languages
 * @property selectedLanguage The currently selected language
 * @property isDropdownExpanded Whether the language selection dropdown is expanded
 */
data class DubbedState(
    val localization: DubbedLocalization,
    val dubbedList: List<Series>,
    val cdnUrl: String?,
    val title: String?,
    val currentLanguageCode: String,
    val availableLanguages: List<DubbedLanguageItem>,
    val selectedLanguage: DubbedLanguageItem?,
    val isDropdownExpanded: Boolean
)
