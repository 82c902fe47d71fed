package app.comingsoon

import app.model3.ComingSoonSeriesUiModel

/**
 * A click of the coming-soon sheet: sends the series' hash to the sheet's process. The order of the
 * arguments tells the two buttons apart: (item, process) is the remind button, (process, item) the
 * share row.
 */
class SeriesClickAction private constructor(
    private val item: ComingSoonSeriesUiModel,
    private val process: (Any?) -> Unit,
    private val share: Boolean,
) : () -> Unit {
    constructor(item: ComingSoonSeriesUiModel, process: (Any?) -> Unit) : this(item, process, false)

    constructor(process: (Any?) -> Unit, item: ComingSoonSeriesUiModel) : this(item, process, true)

    override fun invoke() = process(item.hash)
}
