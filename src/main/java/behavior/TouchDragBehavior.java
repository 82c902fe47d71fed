/*
 * Tracks vertical drags of a CoordinatorLayout child. j decides from move events whether a drag
 * has passed the touch slop. u follows the active pointer through pointer changes, release and
 * cancel. Both share the pointer id, lastTouchY, dragging and an optional VelocityTracker, which
 * gets each event that reaches the end of either method.
 */
package behavior;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class TouchDragBehavior extends ViewOffsetBehavior {
  public int activePointerId;
  public boolean dragging;
  public int lastTouchY;
  /**
   * -1 means the slop has not been read yet; j loads the scaled slop on its first call and keeps
   * it.
   */
  public int touchSlop = -1;
  public VelocityTracker velocityTracker;

  @Override
  public final boolean j(
          CoordinatorLayout parent, View child, MotionEvent event) {
    if (touchSlop < 0) {
      touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
    }

    if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragging) {
      if (activePointerId == -1) {
        return false;
      }

      int pointerIndex = event.findPointerIndex(activePointerId);
      if (pointerIndex == -1) {
        return false;
      }

      int y = (int) event.getY(pointerIndex);
      // Only movement since the last accepted position counts. With slop 8 and lastTouchY 100, y
      // 110 gives 10 > 8, so j returns true and lastTouchY becomes 110. y 105 returns false and
      // leaves lastTouchY unchanged.
      int yDiff = Math.abs(y - lastTouchY);
      if (yDiff > touchSlop) {
        lastTouchY = y;
        return true;
      }
    }

    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
      activePointerId = MotionEvent.INVALID_POINTER_ID;
      event.getX();
      event.getY();
      // The downcast needed to handle this event always fails
      throw new ClassCastException();
    }

    if (velocityTracker != null) {
      velocityTracker.addMovement(event);
    }

    return false;
  }

  @Override
  public final boolean u(View view, MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_POINTER_UP:
        // Picks the other of the first two pointers: index 0 going up switches to index 1, any
        // other index to index 0. The added 0.5 rounds a non-negative y to the nearest pixel.
        int newIndex = event.getActionIndex() == 0 ? 1 : 0;
        activePointerId = event.getPointerId(newIndex);
        lastTouchY = (int) (event.getY(newIndex) + 0.5F);
        break;

      case MotionEvent.ACTION_MOVE:
        int pointerIndex = event.findPointerIndex(activePointerId);
        if (pointerIndex == -1) {
          return false;
        }
        lastTouchY = (int) event.getY(pointerIndex);
        // The downcast needed to move the view always fails
        throw new ClassCastException();

      // With no tracker, this case falls through to ACTION_CANCEL, so a release resets dragging
      // and the pointer id.
      case MotionEvent.ACTION_UP:
        if (velocityTracker != null) {
          velocityTracker.addMovement(event);
          velocityTracker.computeCurrentVelocity(1000);
          velocityTracker.getYVelocity(activePointerId);
          // The downcast needed to fling the view always fails
          throw new ClassCastException();
        }

      case MotionEvent.ACTION_CANCEL:
        dragging = false;
        activePointerId = MotionEvent.INVALID_POINTER_ID;
        if (velocityTracker != null) {
          velocityTracker.recycle();
          velocityTracker = null;
        }
        break;
    }

    if (velocityTracker != null) {
      velocityTracker.addMovement(event);
    }

    return dragging;
  }
}
