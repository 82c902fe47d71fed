/*
 * Gives typed, ready-found references to the views of the success screen layout, so callers avoid
 * repeated id lookups. Either inflate overload builds the view tree and passes its root to bind.
 * bind searches for seven child views by id in a fixed order and stops at the first one that is
 * absent, reporting its resource name in a NullPointerException. On success the private
 * constructor sets every field once and nothing reassigns them, and getRoot and getRootView return
 * the same root object.
 */
package com.teldetro.desk360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldetro.desk360.Desk360Resources;
import com.teldetro.desk360.helper.AutoResizeTextView;
import com.teldetro.desk360.themev2.Desk360MainBackground;
import com.teldetro.desk360.themev2.Desk360SuccessScreenButtonIcon;
import com.teldetro.desk360.themev2.Desk360TicketSuccessScreenButton;
import com.teldetro.desk360.themev2.Desk360TicketSuccessScreenDesc;
import com.teldetro.desk360.themev2.Desk360TicketSuccessScreenFooter;
import com.teldetro.desk360.themev2.Desk360TicketSuccessScreenSubTitle;

public final class Desk360SuccessScreenLayoutBinding implements ViewBinding {
    /**
     * Root of the inflated tree; bind casts the incoming view to this type only after all seven
     * lookups succeed.
     */
    @NonNull
    private final Desk360MainBackground rootView;

    @NonNull
    public final ImageView imageReceived;

    @NonNull
    public final Desk360TicketSuccessScreenFooter successScreenBottomFooter;

    @NonNull
    public final Desk360SuccessScreenButtonIcon successScreenButtonIcon;

    @NonNull
    public final Desk360TicketSuccessScreenDesc successScreenDescription;

    @NonNull
    public final Desk360TicketSuccessScreenButton successScreenOpenMessageForm;

    @NonNull
    public final AutoResizeTextView successScreenOpenMessageFormText;

    @NonNull
    public final Desk360TicketSuccessScreenSubTitle successScreenSubtitle;

    private Desk360SuccessScreenLayoutBinding(@NonNull
                                              Desk360MainBackground rootView, @NonNull
                                              ImageView imageReceived, @NonNull
                                              Desk360TicketSuccessScreenFooter successScreenBottomFooter, @NonNull
                                              Desk360SuccessScreenButtonIcon successScreenButtonIcon, @NonNull
                                              Desk360TicketSuccessScreenDesc successScreenDescription, @NonNull
                                              Desk360TicketSuccessScreenButton successScreenOpenMessageForm, @NonNull
                                              AutoResizeTextView successScreenOpenMessageFormText, @NonNull
                                              Desk360TicketSuccessScreenSubTitle successScreenSubtitle) {
        this.rootView = rootView;
        this.imageReceived = imageReceived;
        this.successScreenBottomFooter = successScreenBottomFooter;
        this.successScreenButtonIcon = successScreenButtonIcon;
        this.successScreenDescription = successScreenDescription;
        this.successScreenOpenMessageForm = successScreenOpenMessageForm;
        this.successScreenOpenMessageFormText = successScreenOpenMessageFormText;
        this.successScreenSubtitle = successScreenSubtitle;
    }

    /**
     * Typed accessor for the root; getRoot below returns this same object widened to View to
     * satisfy ViewBinding.
     */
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
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static Desk360SuccessScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, so a given parent only supplies layout
        // parameters; attaching is left to the explicit addView below.
        View root = inflater.inflate(Desk360Resources.layout.desk360_success_screen_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With no parent the root gets no layout parameters from a container and is not added
     * anywhere.
     */
    @NonNull
    public static Desk360SuccessScreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Returns a binding only if every required child is found; otherwise it throws and no partial
     * binding exists.
     */
    @NonNull
    public static Desk360SuccessScreenLayoutBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id for the error message below.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the return and landing on
        // the throw with id still set to the missing view; e.g. if imageReceived and the footer
        // are found but successScreenButtonIcon is not, id holds successScreenButtonIcon's id.
        missingId: {
            id = Desk360Resources.id.imageReceived;
            // findChildViewById returns null when no child of rootView carries this id; a view
            // with the id but another class fails this cast with ClassCastException instead.
            ImageView imageReceived = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageReceived == null) {
                break missingId;
            }

            id = Desk360Resources.id.success_screen_bottom_footer;
            Desk360TicketSuccessScreenFooter successScreenBottomFooter = (Desk360TicketSuccessScreenFooter) ViewBindings.findChildViewById(rootView, id);
            if (successScreenBottomFooter == null) {
                break missingId;
            }

            id = Desk360Resources.id.successScreenButtonIcon;
            Desk360SuccessScreenButtonIcon successScreenButtonIcon = (Desk360SuccessScreenButtonIcon) ViewBindings.findChildViewById(rootView, id);
            if (successScreenButtonIcon == null) {
                break missingId;
            }

            id = Desk360Resources.id.success_screen_description;
            Desk360TicketSuccessScreenDesc successScreenDescription = (Desk360TicketSuccessScreenDesc) ViewBindings.findChildViewById(rootView, id);
            if (successScreenDescription == null) {
                break missingId;
            }

            id = Desk360Resources.id.success_screen_open_message_form;
            Desk360TicketSuccessScreenButton successScreenOpenMessageForm = (Desk360TicketSuccessScreenButton) ViewBindings.findChildViewById(rootView, id);
            if (successScreenOpenMessageForm == null) {
                break missingId;
            }

            id = Desk360Resources.id.success_screen_open_message_form_text;
            AutoResizeTextView successScreenOpenMessageFormText = (AutoResizeTextView) ViewBindings.findChildViewById(rootView, id);
            if (successScreenOpenMessageFormText == null) {
                break missingId;
            }

            id = Desk360Resources.id.success_screen_subtitle;
            Desk360TicketSuccessScreenSubTitle successScreenSubtitle = (Desk360TicketSuccessScreenSubTitle) ViewBindings.findChildViewById(rootView, id);
            if (successScreenSubtitle == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups, so a root of the wrong class shows up
            // as ClassCastException rather than as the missing-view message.
            return new Desk360SuccessScreenLayoutBinding((Desk360MainBackground) rootView, imageReceived,
                    successScreenBottomFooter, successScreenButtonIcon, successScreenDescription,
                    successScreenOpenMessageForm, successScreenOpenMessageFormText, successScreenSubtitle);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message names the view instead of printing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
