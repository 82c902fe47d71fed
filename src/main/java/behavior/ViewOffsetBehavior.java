/*
 * Base CoordinatorLayout behavior that lays out the child through the overridable layoutChild. It
 * then stores the child's resulting top and left in a ViewOffsetHelper, created on the first
 * layout. Finally it shifts the view back toward those stored positions.
 */
package behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

public abstract class ViewOffsetBehavior extends CoordinatorLayout.Behavior {
  public ViewOffsetHelper viewOffsetHelper;

  @Override
  public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
    layoutChild(parent, child, layoutDirection);
    if (viewOffsetHelper == null) {
      viewOffsetHelper = new ViewOffsetHelper(child);
    }
    ViewOffsetHelper helper = viewOffsetHelper;
    View view = (View) helper.view;
    helper.layoutTop = view.getTop();
    helper.layoutLeft = view.getLeft();
    ViewOffsetHelper updateHelper = viewOffsetHelper;
    View updateView = (View) updateHelper.view;
    // The target offset is 0, so dy is the negative of the view's shift from layoutTop. Since
    // layoutTop was just read from getTop, dy comes out 0 here, and so does dx below.
    int dy = 0 - (updateView.getTop() - updateHelper.layoutTop);
    WeakHashMap viewCompatMap = ViewCompat.a;
    updateView.offsetTopAndBottom(dy);
    int dx = 0 - (updateView.getLeft() - updateHelper.layoutLeft);
    updateView.offsetLeftAndRight(dx);
    return true;
  }

  public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
    parent.q(layoutDirection, child);
  }
}
