/*
 * Binds a layout made of a single TextView root, exposed both through getRootView and as dropdown,
 * which refer to the same object. inflate inflates without attaching, optionally adds the view to
 * the parent, then calls bind, which only checks for null and casts.
 */
package com.teldetro.desk360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldetro.desk360.R;

public final class Desk360TypeDropdownBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView dropdown;

    private Desk360TypeDropdownBinding(@NonNull TextView rootView, @NonNull TextView dropdown) {
        this.rootView = rootView;
        this.dropdown = dropdown;
    }

    @NonNull
    public TextView getRootView() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static Desk360TypeDropdownBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; adding happens on the next line and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.desk360_type_dropdown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Desk360TypeDropdownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Desk360TypeDropdownBinding bind(@NonNull View rootView) {
        // Explicit check gives a clear failure for a null argument, which the annotation alone
        // does not stop.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No search for children, so the layout must be a bare TextView; any other root class
        // throws ClassCastException.
        TextView dropdown = (TextView) rootView;

        return new Desk360TypeDropdownBinding((TextView) rootView, dropdown);
    }
}
