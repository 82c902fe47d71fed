/*
 * Binds the custom input layout's four named child views plus its ConstraintLayout root, so
 * callers can reach the card, the text field and the text input layout without lookups. inflate
 * builds the layout unattached, optionally adds it to a parent, and then calls bind. bind checks
 * each required child in turn, and the first one missing aborts binding with a
 * NullPointerException naming that ID.
 */
package com.teldetro.desk360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.teldetro.desk360.R;

public final class CustomInputLayoutBinding implements ViewBinding {

    @NonNull
    public final CardView inputCardView;

    @NonNull
    public final TextInputEditText inputEditText;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final ConstraintLayout linearLayout;

    @NonNull
    private final ConstraintLayout rootView;

    private CustomInputLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull CardView inputCardView, @NonNull TextInputEditText inputEditText, @NonNull TextInputLayout inputLayout, @NonNull ConstraintLayout linearLayout) {
        this.rootView = rootView;
        this.inputCardView = inputCardView;
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
        this.linearLayout = linearLayout;
    }

    @NonNull
    public static CustomInputLayoutBinding bind(@NonNull View rootView) {
        // i always holds the ID being checked, so when a lookup fails the error below names
        // exactly that view. For example, if the card is found but input_edit_text is not, i is
        // R.id.input_edit_text when the exception is built.
        int i = R.id.input_card_view;
        CardView inputCardView = (CardView) ViewBindings.findChildViewById(rootView, i);
        if (inputCardView != null) {
            i = R.id.input_edit_text;
            TextInputEditText inputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, i);
            if (inputEditText != null) {
                i = R.id.input_layout;
                TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, i);
                if (inputLayout != null) {
                    i = R.id.linearLayout;
                    ConstraintLayout linearLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                    if (linearLayout != null) {
                        // Reached only when all four children are present. The root itself is
                        // cast, so a root that is not a ConstraintLayout throws
                        // ClassCastException.
                        return new CustomInputLayoutBinding((ConstraintLayout) rootView, inputCardView, inputEditText, inputLayout, linearLayout);
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the numeric ID into its
        // resource name for the message.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static CustomInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomInputLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_input_layout, parent, false);
        // parent must be non-null here; inflate(inflater) never takes this branch because it
        // passes false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return this.rootView;
    }
}
