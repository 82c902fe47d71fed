/*
 * Immutable snapshot of everything the continue-watching row renders.
 */
package continuewatching

import app.model3.Series

data class ContinueWatchingState(
    val localization: ContinueWatchingLocalization,
    val continueWatchingList: List<Series>,
    val cdnUrl: String?,
    val currentLanguageCode: String,
)
