/*
 * Wraps a whole downloaded series as a delete-dialog type, with a short toString.
 */
package app.series.ui

import app.model2.DownloadedSeries
import dialog.DeleteDialogType

data class SeriesItem(
    val series: DownloadedSeries
) : DeleteDialogType() {
    override fun toString(): String = "Series(series=$series)"
}
