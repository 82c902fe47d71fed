/*
 * Routes a view's focus change to one of four handlers, chosen by the kind fixed at construction,
 * and casts the stored target to the type that handler needs. If kind and target don't match, a
 * ClassCastException is thrown at the first focus change, not at construction.
 */
package com.teldetro.desk360.helper;

import android.view.View;

import components.CloseAction;
import components.EngineStrategyListener;

public final class FocusChangeDispatcher implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusChangeDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        // Kinds 0 and 1 pass the view and the new focus state through. Kind 2 ignores both.
        switch (this.kind) {
            case 0:
                TextAreaViewGroup.a((TextAreaViewGroup) this.target, view, hasFocus);
                return;
            case 1:
                TextInputViewGroup.a((TextInputViewGroup) this.target, view, hasFocus);
                return;
            case 2:
                CloseAction holder = (CloseAction) this.target;
                // Visibility is recomputed only from the holder's own state, so gaining and losing
                // focus lead to the same call.
                holder.setIconVisible(holder.shouldShowIcon());
                return;
            default:
                EngineStrategyListener holder2 = (EngineStrategyListener) this.target;
                // The flag is stored before updateState runs. On focus loss the widget also
                // collapses and toggledByTouch resets.
                holder2.hasFocus = hasFocus;
                holder2.updateState();
                if (!hasFocus) {
                    holder2.setExpanded(false);
                    holder2.toggledByTouch = false;
                    return;
                }
                return;
        }
    }
}
