/*
 * Binds the custom select box layout: a Spinner inside a card, with LinearLayout wrappers, an
 * underline view and the ConstraintLayout root. bind checks the required children one after
 * another and stops at the first missing ID with a NullPointerException naming it. inflate builds
 * the layout unattached, optionally adds it to a parent, and then binds it.
 */
package com.teldetro.desk360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldetro.desk360.R;

public final class CustomSelectboxLayoutBinding implements ViewBinding {

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final Spinner selectBox;

    @NonNull
    public final CardView selectBoxCardView;

    @NonNull
    public final LinearLayout shadowBorder;

    @NonNull
    public final ConstraintLayout strokeView;

    @NonNull
    public final View underline;

    @NonNull
    private final ConstraintLayout rootView;

    private CustomSelectboxLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout linearLayout, @NonNull Spinner selectBox, @NonNull CardView selectBoxCardView, @NonNull LinearLayout shadowBorder, @NonNull ConstraintLayout strokeView, @NonNull View underline) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.selectBox = selectBox;
        this.selectBoxCardView = selectBoxCardView;
        this.shadowBorder = shadowBorder;
        this.strokeView = strokeView;
        this.underline = underline;
    }

    @NonNull
    public static CustomSelectboxLayoutBinding bind(@NonNull View rootView) {
        // i tracks the ID under test, so the final error names the view that was missing, such as
        // R.id.shadow_border when the first three were found.
        int i = R.id.linearLayout;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
        if (linearLayout != null) {
            i = R.id.select_box;
            Spinner selectBox = (Spinner) ViewBindings.findChildViewById(rootView, i);
            if (selectBox != null) {
                i = R.id.select_box_card_view;
                CardView selectBoxCardView = (CardView) ViewBindings.findChildViewById(rootView, i);
                if (selectBoxCardView != null) {
                    i = R.id.shadow_border;
                    LinearLayout shadowBorder = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                    if (shadowBorder != null) {
                        // strokeView is not looked up. It is the root itself cast to
                        // ConstraintLayout, so strokeView and rootView refer to the same object,
                        // and a root of any other type throws ClassCastException here.
                        ConstraintLayout strokeView = (ConstraintLayout) rootView;
                        i = R.id.underline;
                        // underline is typed as a plain View, so any view type with this ID is
                        // accepted.
                        View underline = ViewBindings.findChildViewById(rootView, i);
                        if (underline != null) {
                            // Reached only when all five looked-up children are found.
                            return new CustomSelectboxLayoutBinding((ConstraintLayout) rootView, linearLayout, selectBox, selectBoxCardView, shadowBorder, strokeView, underline);
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static CustomSelectboxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomSelectboxLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_selectbox_layout, parent, false);
        // Requires a non-null parent when attachToParent is true; the one-argument inflate passes
        // null and false.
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
