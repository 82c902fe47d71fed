/*
 * Immutable snapshot of the settings screen: localized text, notification permission, language,
 * build label and optional profile.
 */
package app.profile

import app.model2.Profile

data class AppSettingsState(
    val localization: AppSettingsLocalization,
    val notificationAllowed: Boolean,
    val isPremium: Boolean = true,
    val currentLanguage: String?,
    val currentLanguageCode: String?,
    val buildInfo: String = "v3.1.0 (564)",
    val profile: Profile?,
)
