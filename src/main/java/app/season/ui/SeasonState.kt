package app.season.ui

/**
 * cdnUrl may be null, and nothing here supplies a default for it.
 */
data class SeasonState(
    val localization: SeasonLocalization,
    val seasonList: List<SeasonItem>,
    val cdnUrl: String?,
    val currentLanguageCode: String,
)
