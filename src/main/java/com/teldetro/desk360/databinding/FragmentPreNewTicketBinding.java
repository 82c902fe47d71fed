/*
 * Binds a layout whose root is a Desk360MainBackground holding a button with text and icon, a
 * description, a subtitle and a footer. inflate builds the tree and hands the root to bind. bind
 * casts the root first, then finds six children by id in order, and throws a NullPointerException
 * carrying the resource name of the first one missing. mainLayoutPreScreen and the private
 * rootView are the same object, and every field is set once in the private constructor.
 */
package com.teldetro.desk360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldetro.desk360.Desk360Resources;
import com.teldetro.desk360.themev2.Desk360MainBackground;
import com.teldetro.desk360.themev2.Desk360PreScreenButton;
import com.teldetro.desk360.themev2.Desk360PreScreenButtonIcon;
import com.teldetro.desk360.themev2.Desk360PreScreenButtonText;
import com.teldetro.desk360.themev2.Desk360PreScreenDescription;
import com.teldetro.desk360.themev2.Desk360PreScreenFooter;
import com.teldetro.desk360.themev2.Desk360PreScreenSubTitle;

public final class FragmentPreNewTicketBinding implements ViewBinding {
    /**
     * Typed root; getRoot returns this same instance as a plain View.
     */
    @NonNull
    private final Desk360MainBackground rootView;

    /**
     * Same reference as rootView, taken from the root cast in bind rather than an id lookup.
     */
    @NonNull
    public final Desk360MainBackground mainLayoutPreScreen;

    @NonNull
    public final Desk360PreScreenButton preScreenButton;

    @NonNull
    public final Desk360PreScreenButtonText preScreenButtonText;

    @NonNull
    public final Desk360PreScreenDescription preScreenDesc;

    @NonNull
    public final Desk360PreScreenButtonIcon preScreennButtonIcon;

    @NonNull
    public final Desk360PreScreenSubTitle subTitlePreScreen;

    @NonNull
    public final Desk360PreScreenFooter txtBottomFooterPreScreen;

    private FragmentPreNewTicketBinding(@NonNull Desk360MainBackground rootView,
                                        @NonNull Desk360MainBackground mainLayoutPreScreen, @NonNull
                                        Desk360PreScreenButton preScreenButton, @NonNull
                                        Desk360PreScreenButtonText preScreenButtonText, @NonNull
                                        Desk360PreScreenDescription preScreenDesc, @NonNull
                                        Desk360PreScreenButtonIcon preScreennButtonIcon, @NonNull
                                        Desk360PreScreenSubTitle subTitlePreScreen, @NonNull
                                        Desk360PreScreenFooter txtBottomFooterPreScreen) {
        this.rootView = rootView;
        this.mainLayoutPreScreen = mainLayoutPreScreen;
        this.preScreenButton = preScreenButton;
        this.preScreenButtonText = preScreenButtonText;
        this.preScreenDesc = preScreenDesc;
        this.preScreennButtonIcon = preScreennButtonIcon;
        this.subTitlePreScreen = subTitlePreScreen;
        this.txtBottomFooterPreScreen = txtBottomFooterPreScreen;
    }

    @NonNull
    public Desk360MainBackground getRootView() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return getRootView();
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it
     * directly.
     */
    @NonNull
    public static FragmentPreNewTicketBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so a given parent only contributes layout parameters; the explicit
        // addView below does the attaching.
        View root = inflater.inflate(Desk360Resources.layout.fragment_pre_new_ticket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With no parent the view gets no container layout parameters and stays detached.
     */
    @NonNull
    public static FragmentPreNewTicketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPreNewTicketBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id for the error message below.
        int id;
        // Each break leaves this labeled block and skips the return, landing on the throw with id
        // set to the view whose lookup returned null.
        missingId: {
            // The root is cast before any lookup while id is still unassigned, so a root of the
            // wrong class throws ClassCastException at once and never reaches the missing-view
            // message.
            Desk360MainBackground mainLayoutPreScreen = (Desk360MainBackground) rootView;

            // Lookup order decides which id is reported: if pre_screen_button and pre_Screen_desc
            // are both absent, only pre_screen_button is named, because the first break ends the
            // search.
            id = Desk360Resources.id.pre_screen_button;
            Desk360PreScreenButton preScreenButton = (Desk360PreScreenButton) ViewBindings.findChildViewById(rootView, id);
            if (preScreenButton == null) {
                break missingId;
            }

            id = Desk360Resources.id.pre_screen_button_text;
            Desk360PreScreenButtonText preScreenButtonText = (Desk360PreScreenButtonText) ViewBindings.findChildViewById(rootView, id);
            if (preScreenButtonText == null) {
                break missingId;
            }

            id = Desk360Resources.id.pre_Screen_desc;
            Desk360PreScreenDescription preScreenDesc = (Desk360PreScreenDescription) ViewBindings.findChildViewById(rootView, id);
            if (preScreenDesc == null) {
                break missingId;
            }

            id = Desk360Resources.id.preScreennButtonIcon;
            Desk360PreScreenButtonIcon preScreennButtonIcon = (Desk360PreScreenButtonIcon) ViewBindings.findChildViewById(rootView, id);
            if (preScreennButtonIcon == null) {
                break missingId;
            }

            id = Desk360Resources.id.subTitle_pre_screen;
            Desk360PreScreenSubTitle subTitlePreScreen = (Desk360PreScreenSubTitle) ViewBindings.findChildViewById(rootView, id);
            if (subTitlePreScreen == null) {
                break missingId;
            }

            id = Desk360Resources.id.txtBottomFooterPreScreen;
            Desk360PreScreenFooter txtBottomFooterPreScreen = (Desk360PreScreenFooter) ViewBindings.findChildViewById(rootView, id);
            if (txtBottomFooterPreScreen == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as mainLayoutPreScreen; this
            // second cast repeats the earlier one, which already succeeded.
            return new FragmentPreNewTicketBinding((Desk360MainBackground) rootView, mainLayoutPreScreen,
                    preScreenButton, preScreenButtonText, preScreenDesc, preScreennButtonIcon,
                    subTitlePreScreen, txtBottomFooterPreScreen);
        }
        // Only reachable through a break, after which id has been assigned by the failing lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
