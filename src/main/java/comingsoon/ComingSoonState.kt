/*
 * Bundles what the coming-soon pager reads: strings, series list, CDN base and language.
 */
package comingsoon

import app.model3.ComingSoonSeriesUiModel

data class ComingSoonState(
    val localization: ComingSoonLocalization,
    val comingSoonList: List<ComingSoonSeriesUiModel>,
    val cdnUrl: String?,
    val currentLanguage: String
)
