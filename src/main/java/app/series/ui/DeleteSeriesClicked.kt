/*
 * Event asking to delete a whole downloaded series, sent as a DownloadsEvent.
 */
package app.series.ui

import app.model2.DownloadedSeries

data class DeleteSeriesClicked(val series: DownloadedSeries) : DownloadsEvent
