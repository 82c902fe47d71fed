package app.localization

/**
 * The language code the user picked last on the language screen.
 */
object LocalePref {
    @Volatile
    var languageCode: String = ""
}
