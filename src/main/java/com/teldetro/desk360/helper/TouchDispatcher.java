/*
 * Forwards a view's touch events to one of four handlers, chosen by the kind fixed at
 * construction. Kind 2 uses shared fields on the EngineStrategyListener to toggle a popup once per
 * finger lift. It also debounces that toggle against the previous one through lastToggleTime and
 * toggledByTouch.
 */
package com.teldetro.desk360.helper;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.chartboost.sdk.impl.m2;
import com.chartboost.sdk.impl.zf;
import com.unity3d.ads.adplayer.AndroidWebViewContainer;

import components.EngineStrategyListener;

public final class TouchDispatcher implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public TouchDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                return Util.a((EditText) this.target, view, motionEvent);
            case 1:
                return AndroidWebViewContainer.a((AndroidWebViewContainer) this.target, view, motionEvent);
            case 2:
                EngineStrategyListener holder = (EngineStrategyListener) this.target;
                // Action 1 is ACTION_UP, so only a lift toggles. Down and move events fall
                // straight through to return false.
                if (motionEvent.getAction() == 1) {
                    // A touch more than 300 ms after the last toggle counts as a fresh one
                    long elapsed = SystemClock.uptimeMillis() - holder.lastToggleTime;
                    // A negative elapsed time also counts as fresh. For example, with
                    // lastToggleTime 1000, a lift at 1200 gives 200 and leaves toggledByTouch
                    // true, while a lift at 1400 gives 400 and clears it before the toggle.
                    if (elapsed < 0L || elapsed > 300L) {
                        holder.toggledByTouch = false;
                    }
                    holder.togglePopup();
                    holder.toggledByTouch = true;
                    // The timestamp is taken after togglePopup, so the next 300 ms window starts
                    // when this toggle finishes.
                    holder.lastToggleTime = SystemClock.uptimeMillis();
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false;
            default:
                return m2.a((zf) this.target, view, motionEvent);
        }
    }
}
