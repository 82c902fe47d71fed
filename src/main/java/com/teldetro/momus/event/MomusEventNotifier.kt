package com.teldetro.momus.event

import x7.d_2

object MomusEventNotifier : d_2<MomusEvent, MomusListener>() {
    /**
     * This when is the function's value, so it must cover every subclass with no else. A new
     * MomusEvent subclass won't compile until handled here.
     */
    override fun publish(value: MomusEvent) = when (value) {
        is MomusEvent.MomusFetchStatus -> call {
            it.onMomusFetchStatus(
                momusType = value.momusType,
                isMomusShowing = value.isMomusShowing
            )
        }
        is MomusEvent.MomusError -> call {
            it.onMomusError(
                message = value.errorMessage
            )
        }
        is MomusEvent.MomusRateSelected -> call {
            it.onMomusRateSelected(
                selectedRating = value.selectedRating
            )
        }
        is MomusEvent.MomusRateResult -> call {
            it.onMomusRateResult(
                isCompleted = value.isCompleted,
                actions = value.actions
            )
        }
    }
}
