package app.series.ui

import app.model2.DownloadedSeries

/**
 * Effect for a tapped downloaded series, carrying that series.
 */
data class SeriesClicked(val series: DownloadedSeries) : PagerTimerEffect
