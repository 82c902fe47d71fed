/*
 * Binds the custom textarea layout, giving callers typed references to its container, card,
 * TextInputLayout and TextInputEditText along with the ConstraintLayout root. inflate creates the
 * layout without attaching it, optionally adds it to a parent, and passes it to bind. bind checks
 * the four children in a fixed order and throws NullPointerException naming the first one missing.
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

public final class CustomTextareaLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout linearLayout;

    @NonNull
    public final CardView textareaCardView;

    @NonNull
    public final TextInputEditText textareaEditText;

    @NonNull
    public final TextInputLayout textareaLayout;

    @NonNull
    private final ConstraintLayout rootView;

    private CustomTextareaLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout linearLayout, @NonNull CardView textareaCardView, @NonNull TextInputEditText textareaEditText, @NonNull TextInputLayout textareaLayout) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.textareaCardView = textareaCardView;
        this.textareaEditText = textareaEditText;
        this.textareaLayout = textareaLayout;
    }

    @NonNull
    public static CustomTextareaLayoutBinding bind(@NonNull View rootView) {
        // i is reassigned before each lookup, so on failure it names the view just tried. For
        // instance, if textarea_card_view is absent, the message uses R.id.textarea_card_view and
        // the later views are never checked.
        int i = R.id.linearLayout;
        ConstraintLayout linearLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
        if (linearLayout != null) {
            i = R.id.textarea_card_view;
            CardView textareaCardView = (CardView) ViewBindings.findChildViewById(rootView, i);
            if (textareaCardView != null) {
                i = R.id.textarea_edit_text;
                TextInputEditText textareaEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, i);
                if (textareaEditText != null) {
                    i = R.id.textarea_layout;
                    TextInputLayout textareaLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, i);
                    if (textareaLayout != null) {
                        // Reached only when all four lookups succeed. Casting the root means a
                        // layout whose root is not a ConstraintLayout throws ClassCastException
                        // here.
                        return new CustomTextareaLayoutBinding((ConstraintLayout) rootView, linearLayout, textareaCardView, textareaEditText, textareaLayout);
                    }
                }
            }
        }
        // getResourceName converts the failing numeric ID into a readable name for the exception
        // message.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static CustomTextareaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomTextareaLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_textarea_layout, parent, false);
        // attachToParent set to true needs a non-null parent; the single-argument inflate avoids
        // this by passing null with false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Returns the same ConstraintLayout stored in rootView, which satisfies ViewBinding.
        return getRootView();
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return this.rootView;
    }
}
