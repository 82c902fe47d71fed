/*
 * Forwards touches outside a dialog's content box to the dialog as outside touches. Touches inside
 * the box are left to normal handling by returning false. The box is the stored rectangle's corner
 * offset by the content view's position, sized like that view.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

public final class OutsideTouchListener implements View.OnTouchListener {

    public final @NonNull Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    public OutsideTouchListener(final @NonNull Dialog dialog, final Rect r) {
        this.dialog = dialog;
        this.left = r.left;
        this.top = r.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {

        final View hostRootView = view.findViewById(android.R.id.content);

        // For example, r.left 20 with content left 0 and width 300 gives a box from x 20 to 320,
        // so a touch at x 10 falls outside.
        final int left = this.left + hostRootView.getLeft();
        final int right = left + hostRootView.getWidth();
        final int top = this.top + hostRootView.getTop();
        final int bottom = top + hostRootView.getHeight();

        final RectF box = new RectF(left, top, right, bottom);
        if (box.contains(event.getX(), event.getY())) {
            return false;
        }
        final MotionEvent newEvent = MotionEvent.obtain(event);

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Report a release outside the content as an outside touch
            newEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Move the event just outside the window so the dialog treats it as an outside touch
            newEvent.setAction(MotionEvent.ACTION_DOWN);
            // With a slop of 16 the copy lands at (-17, -17), one pixel past the slop on both
            // axes; this also overrides the ACTION_OUTSIDE set just above.
            newEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
        }

        view.performClick();
        // The touch counts as consumed only if the dialog handled the rewritten copy.
        return dialog.onTouchEvent(newEvent);
    }
}
