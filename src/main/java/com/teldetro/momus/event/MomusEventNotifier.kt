/*
 * Singleton notifier that turns each MomusEvent into a listener callback by matching on the sealed
 * subtype and unpacking its fields into named arguments.
 */
package com.teldetro.momus.event

import notifier.EventNotifier

object MomusEventNotifier : EventNotifier<MomusEvent, MomusListener>() {
    /**
     * The when is an expression, so it must cover every MomusEvent subtype; adding a new event
     * fails compilation until a branch is added here.
     */
    override fun publish(value: MomusEvent) = when (value) {
        is MomusEvent.MomusFetchStatus -> call {
            onMomusFetchStatus(
                momusType = value.momusType,
                isMomusShowing = value.isMomusShowing
            )
        }
        is MomusEvent.MomusError -> call {
            onMomusError(
                message = value.errorMessage
            )
        }
        is MomusEvent.MomusRateSelected -> call {
            onMomusRateSelected(
                selectedRating = value.selectedRating
            )
        }
        is MomusEvent.MomusRateResult -> call {
            onMomusRateResult(
                isCompleted = value.isCompleted,
                actions = value.actions
            )
        }
    }
}
