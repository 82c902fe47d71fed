package app.model2

/**
 * Modelo de legenda baixada
 */
data class DownloadedSubtitle(
    val path: String,
    val code: String,
    val language: String,
    val format: String
)
