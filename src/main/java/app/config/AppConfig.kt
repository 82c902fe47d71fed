package app.config

/** App-wide display settings. */
object AppConfig {
    /** Appended to the paywall's image base URL when set; with none, the paywall takes its image from the static keys. */
    @JvmStatic var imageUrlSuffix: String? = null
}
