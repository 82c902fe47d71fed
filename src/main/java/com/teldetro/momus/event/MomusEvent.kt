/*
 * Sealed set of rating events; each case carries the fields that MomusEventNotifier unpacks into
 * the matching MomusListener callback.
 */
package com.teldetro.momus.event

import com.teldetro.momus.data.model.MomusRateType
import notifier.Event

sealed class MomusEvent : Event {
    data class MomusFetchStatus(
        val momusType: MomusRateType?,
        val isMomusShowing: Boolean
    ) : MomusEvent()

    data class MomusError(val errorMessage: String) : MomusEvent()
    data class MomusRateSelected(val selectedRating: Int) : MomusEvent()
    /**
     * A null actions list is passed to listeners unchanged, not replaced by an empty list.
     */
    data class MomusRateResult(val isCompleted: Boolean, val actions: List<String>?) : MomusEvent()
}
