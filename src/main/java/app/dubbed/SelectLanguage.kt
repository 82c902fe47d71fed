package app.dubbed

import app.model.DubbedLanguageItem

/**
 * Language action that selects the given dubbed language item.
 */
data class SelectLanguage(val language: DubbedLanguageItem) : LanguageAction
