/*
 * Binds the splash layout's views for typed access. inflate creates the layout without attaching
 * it and optionally adds it to a parent. bind then looks up the loading_progress child and keeps
 * it together with the root. The root must be a RelativeLayout and the child must exist, or bind
 * throws.
 */
package com.teldetro.desk360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldetro.desk360.R;
import com.teldetro.desk360.helper.Desk360Loading;

public final class ActivitySplashDesk360Binding implements ViewBinding {

    @NonNull
    public final Desk360Loading loadingProgress;

    @NonNull
    private final RelativeLayout rootView;

    private ActivitySplashDesk360Binding(@NonNull RelativeLayout rootView, @NonNull Desk360Loading loadingProgress) {
        this.rootView = rootView;
        this.loadingProgress = loadingProgress;
    }

    @NonNull
    public static ActivitySplashDesk360Binding bind(@NonNull View rootView) {
        // findChildViewById searches the root's descendants; a missing ID yields null, which is
        // reported below by its resource name.
        Desk360Loading loadingProgress = (Desk360Loading) ViewBindings.findChildViewById(rootView, R.id.loading_progress);
        if (loadingProgress == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.loading_progress);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new ActivitySplashDesk360Binding((RelativeLayout) rootView, loadingProgress);
    }

    @NonNull
    public static ActivitySplashDesk360Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashDesk360Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the view afterwards means the result is
        // always the layout root, not the parent.
        View root = inflater.inflate(R.layout.activity_splash_desk_360, parent, false);
        if (attachToParent) {
            // Assumes parent is non-null when attachToParent is true; inflate(inflater) passes
            // null with false, so it never takes this branch.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // The ViewBinding root is the same RelativeLayout held in rootView.
        return getRootView();
    }

    @NonNull
    public RelativeLayout getRootView() {
        return this.rootView;
    }
}
