/*
 * Wraps a layout whose root is itself the title TextView, so bind does no id search and both
 * rootView and text1 hold the same view. inflate creates the view unattached, adds it to the
 * parent on request, then passes it to bind.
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

public final class Desk360ToolbarTitleTextBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text1;

    private Desk360ToolbarTitleTextBinding(@NonNull TextView rootView, @NonNull TextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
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
    public static Desk360ToolbarTitleTextBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets it supply layout parameters without adding
        // the view.
        View root = inflater.inflate(R.layout.desk360_toolbar_title_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Desk360ToolbarTitleTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Desk360ToolbarTitleTextBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at runtime, so a null root is rejected here with
        // the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Plain cast, no child lookup: the layout's root must be a TextView, otherwise
        // ClassCastException is thrown.
        TextView text1 = (TextView) rootView;

        return new Desk360ToolbarTitleTextBinding((TextView) rootView, text1);
    }
}
