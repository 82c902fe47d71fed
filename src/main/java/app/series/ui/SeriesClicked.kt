package app.series.ui

import app.model2.DownloadedSeries

/**
 * Reports a tap on a downloaded series, carrying that series.
 */
data class SeriesClicked(val series: DownloadedSeries) : DownloadsEvent
