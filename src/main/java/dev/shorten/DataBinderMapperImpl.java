package dev.shorten;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import dev.shorten.databinding.ActivitySplashBinding;

/**
 * Maps layout resource ids to binding classes. Only activity_splash is registered, so every other
 * layout id yields null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYSPLASH = 1;

  public static final SparseIntArray layoutIds;

  static {
    // SparseIntArray.get returns 0 for an unregistered id, so registered values must stay above 0
    // for the > 0 checks below to work.
    layoutIds = new SparseIntArray(1);
    layoutIds.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSPLASH: {
          // The tag must match exactly. A different tag on this layout throws instead of returning
          // null.
          if ("layout/activity_splash_0".equals(tag)) {
            // Map the layout's views and set up the binding in place
            Object[] bindings = ActivitySplashBinding.bind(view);
            ActivitySplashBinding binding = new ActivitySplashBinding(view);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            view.setTag(2131362103, binding);
            // dirtyFlags is set under the binding's own lock before requestRebind runs, so code
            // synchronizing on the binding sees the value.
            synchronized (binding) {
              binding.dirtyFlags = 1L;
            }
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * This multi-view variant never builds a binding. It only rejects an untagged first view and
   * otherwise returns null, including for an empty array.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  // The one tagged layout: its tag names its resource id.
  @Override
  public int getLayoutId(String tag) {
    return "layout/activity_splash_0".equals(tag) ? R.layout.activity_splash : 0;
  }

  // No layout binds a variable, so only BR._all (0) has a name.
  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The base adapters and AresX mappers are not part of this build (no layout of theirs is
    // bound), so no other mapper is merged in.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    return result;
  }
}
