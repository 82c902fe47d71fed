/*
 * CoordinatorLayout behavior that passes parent.d(child) to AppBarLayout$ScrollingViewBehavior.w
 * before each child layout. ViewOffsetBehavior then records and reapplies the offsets.
 */
package behavior;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout$ScrollingViewBehavior;

public abstract class AppBarScrollBehavior extends ViewOffsetBehavior {
  public int headerOffset;

  @Override
  public final boolean l(
          CoordinatorLayout parent, View child, int parentWidthMeasureSpec,
          int widthUsed, int parentHeightMeasureSpec) {
    // Only the height is checked. Whether it is MATCH_PARENT, WRAP_CONTENT or fixed, the method
    // returns false.
    ViewGroup.LayoutParams lp = child.getLayoutParams();
    if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT ||
            lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
      AppBarLayout$ScrollingViewBehavior.w(parent.d(child));
      return false;
    }
    return false;
  }

  @Override
  public final void layoutChild(
          CoordinatorLayout parent, View child, int layoutDirection) {
    AppBarLayout$ScrollingViewBehavior.w(parent.d(child));
    parent.q(layoutDirection, child);
  }
}
