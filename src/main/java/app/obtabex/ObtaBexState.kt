/*
 * Immutable snapshot holding the screen's strings, three nullable series lists, CDN URL and
 * language code.
 */
package app.obtabex

data class ObtaBexState(
    val localization: ViewAllLocalization,
    val listedList: List<Any>?,
    val searchedList: List<Any>?,
    val watchedList: List<Any>?,
    val cdnUrl: String? = null,
    val currentLanguageCode: String
)
