/*
 * Adds a finger-lift hook to a host view while keeping the touch listener it already had. On
 * ACTION_UP, if both views are still alive, CloseAction.onTouchUp runs with the mapping and both
 * views; every event is then passed on to the earlier listener, whose answer decides whether it is
 * consumed.
 */
package app.tracking

import android.view.MotionEvent
import android.view.View
import binding.EventMapping
import binding.ViewHierarchyUtils
import java.lang.ref.WeakReference

class ViewTouchListener(
    val mapping: EventMapping,
    rootView: View,
    hostView: View
) : View.OnTouchListener {
    /**
     * Weak references keep this listener from holding either view in memory; once one is
     * collected, only the earlier listener runs.
     */
    val hostViewRef: WeakReference<View>
    val rootViewRef: WeakReference<View>
    val originalTouchListener: View.OnTouchListener?
    val active = true

    init {
        hostViewRef = WeakReference(hostView)
        rootViewRef = WeakReference(rootView)
        // Captured once at construction; a listener set on the host later is not seen here.
        originalTouchListener = ViewHierarchyUtils.getExistingOnTouchListener(hostView)
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        val rootView = rootViewRef.get()
        val hostView = hostViewRef.get()
        // Action 1 is ACTION_UP
        if (rootView != null && hostView != null && motionEvent.action == 1) {
            CloseAction.onTouchUp(mapping, rootView, hostView)
        }
        // With no earlier listener this returns false, so the event stays unconsumed.
        return (originalTouchListener != null
                && originalTouchListener.onTouch(view, motionEvent))
    }
}
