package app.localization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The language picker route.
 */
@Serializable
@SerialName("dev.shorten.ui.presentation.language.Language")
data object LanguageDestination
