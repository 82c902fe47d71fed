/*
 * Immutable value grouping slide texts, carousel items, optional CDN URL and language code.
 */
package app.carousel

data class SlideState(
    val localization: SlideLocalization,
    val carouselItems: List<Any?>,
    val cdnUrl: String?,
    val currentLanguageCode: String,
)
