package dev.shorten.ui.presentation.language

import app.model3.LanguageItem

/**
 * What the language screen sends to LanguageViewModel.process.
 */
sealed interface LanguageEvent {
    data class OnSelectLanguage(val language: LanguageItem) : LanguageEvent
}
