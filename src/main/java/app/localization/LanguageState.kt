/*
 * Holds the immutable snapshot that the language screen renders; each change replaces it through
 * copy.
 */
package app.localization

import app.model3.LanguageItem

data class LanguageState(
    val localization: LanguageLocalization,
    val languageList: List<LanguageItem>,
    val selectedLanguage: String?,
    val showProgress: Boolean,
    val isPremium: Boolean
)
