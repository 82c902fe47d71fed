package language

/** The language picker route under the name the profile section uses. */
typealias LanguageRoute = app.localization.LanguageDestination
