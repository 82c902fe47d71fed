package app.exclusive

/**
 * Immutable snapshot; the view model replaces it through copy inside state.update.
 */
data class ExclusiveState(
    val localization: ExclusiveLocalization,
    val exclusiveList: List<ShortenCategoryProgram.Program>,
    val cdnUrl: String?,
    val currentLanguageCode: String
)
