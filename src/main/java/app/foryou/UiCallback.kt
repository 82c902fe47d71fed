/*
 * Acts as a one-argument function whose behaviour depends on the integer type. Type 0 launches a
 * video-delay coroutine in the view model's scope for a series detail. Any other type forwards a
 * Boolean to a wrapped callback unless value is set.
 */
package app.foryou

import androidx.lifecycle.viewModelScope
import app.carousel.VideoDelayLambda
import app.model3.SeriesDetail
import kotlinx.coroutines.launch

// Single-argument callback whose behaviour is selected by [type].
class UiCallback(
    val type: Int,
    val instance: Any,
    val value: Boolean
) : (Any?) -> Any? {

    /**
     * Fixes type to 0, so invoke treats instance as a ForYouViewModel.
     */
    constructor(instance: ForYouViewModel, value: Boolean) : this(
        type = 0,
        instance = instance,
        value = value
    )

    override fun invoke(p1: Any?): Any? = when (type) {
        0 -> {
            val viewModel = instance as ForYouViewModel
            val series = p1 as SeriesDetail
            viewModel.viewModelScope.launch(block = VideoDelayLambda(value, viewModel, series, null, 1))
            Unit
        }
        else -> {
            val callback = instance as (Boolean) -> Unit
            // An argument that is not a Boolean throws ClassCastException here.
            val checked = p1 as Boolean
            // When value is true the checked state is dropped and the callback never runs.
            if (!value) {
                callback(checked)
            }
            Unit
        }
    }
}
