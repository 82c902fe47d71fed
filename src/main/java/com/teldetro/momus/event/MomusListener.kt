/*
 * Callback interface for rating events; the empty default bodies let implementers override only
 * the events they care about.
 */
package com.teldetro.momus.event

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.teldetro.momus.data.model.MomusRateType
import notifier.EventListener

interface MomusListener : EventListener {
    fun onMomusFetchStatus(momusType: MomusRateType?, isMomusShowing: Boolean) {}
    fun onMomusError(message: String) {}
    fun onMomusRateSelected(selectedRating: Int) {}
    fun onMomusRateResult(isCompleted: Boolean, actions: List<String>?) {}

    /**
     * Once added as a lifecycle observer, the implementer joins MomusEventNotifier on ON_START and
     * leaves on ON_STOP, so it stays registered only between start and stop.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun registerAttributionListener() {
        MomusEventNotifier.addListener(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun unRegisterAttributionListener() {
        MomusEventNotifier.removeListener(this)
    }
}
