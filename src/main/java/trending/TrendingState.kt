/*
 * Input for the trending section: labels, the series list and the optional CDN base for
 * thumbnails.
 */
package trending

import app.model3.Series

data class TrendingState(
    val localization: TrendingLocalization,
    val trendingList: List<Series>,
    val cdnUrl: String?
)
