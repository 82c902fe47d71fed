/*
 * Event that opens the share sheet for one series.
 */
package app.foryou

import app.model3.SeriesForYou

data class OpenShareIntent(
    val seriesForYou: SeriesForYou
): ForYouEvent
