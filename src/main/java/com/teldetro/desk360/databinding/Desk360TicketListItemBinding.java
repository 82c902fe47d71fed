/*
 * Binds one ticket list row: inflate builds the row layout and bind resolves the status image,
 * date and subject views by id. A NullPointerException names the first id that is not found. The
 * root itself is also exposed as ticketItemRootLayout, so two fields point at one object. All
 * fields are set once in the private constructor and only read afterwards.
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
import com.teldetro.desk360.themev2.Desk360TicketItemsLayout;
import com.teldetro.desk360.themev2.Desk360TicketListItemTitle;
import com.teldetro.desk360.themev2.Desk360TicketListItemsDate;

public final class Desk360TicketListItemBinding implements ViewBinding {
    @NonNull
    private final Desk360TicketItemsLayout rootView;

    @NonNull
    public final ImageView messageStatus;

    @NonNull
    public final Desk360TicketListItemsDate ticketDate;

    /**
     * Same object as rootView; bind fills it by casting the root, not by an id lookup.
     */
    @NonNull
    public final Desk360TicketItemsLayout ticketItemRootLayout;

    @NonNull
    public final Desk360TicketListItemTitle ticketSubject;

    private Desk360TicketListItemBinding(@NonNull Desk360TicketItemsLayout rootView,
                                         @NonNull ImageView messageStatus, @NonNull Desk360TicketListItemsDate ticketDate,
                                         @NonNull Desk360TicketItemsLayout ticketItemRootLayout, @NonNull
                                         Desk360TicketListItemTitle ticketSubject) {
        this.rootView = rootView;
        this.messageStatus = messageStatus;
        this.ticketDate = ticketDate;
        this.ticketItemRootLayout = ticketItemRootLayout;
        this.ticketSubject = ticketSubject;
    }

    @NonNull
    public Desk360TicketItemsLayout getRootView() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return getRootView();
    }

    /**
     * parent must be non-null whenever attachToParent is true, since addView is called on it.
     */
    @NonNull
    public static Desk360TicketListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent only provides layout parameters; attaching happens
        // separately below.
        View root = inflater.inflate(Desk360Resources.layout.desk360_ticket_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Desk360TicketListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Desk360TicketListItemBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id for the error message below.
        int id;
        // Lookups run in the order message_status, ticket_date, ticket_subject; the first null
        // breaks out with id holding that view's id.
        missingId: {
            id = Desk360Resources.id.message_status;
            ImageView messageStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (messageStatus == null) {
                break missingId;
            }

            id = Desk360Resources.id.ticket_date;
            Desk360TicketListItemsDate ticketDate = (Desk360TicketListItemsDate) ViewBindings.findChildViewById(rootView, id);
            if (ticketDate == null) {
                break missingId;
            }

            // No lookup and no change to id here; a root that is not a Desk360TicketItemsLayout
            // throws ClassCastException at this cast, before ticket_subject is searched.
            Desk360TicketItemsLayout ticketItemRootLayout = (Desk360TicketItemsLayout) rootView;

            id = Desk360Resources.id.ticket_subject;
            Desk360TicketListItemTitle ticketSubject = (Desk360TicketListItemTitle) ViewBindings.findChildViewById(rootView, id);
            if (ticketSubject == null) {
                break missingId;
            }

            return new Desk360TicketListItemBinding((Desk360TicketItemsLayout) rootView, messageStatus,
                    ticketDate, ticketItemRootLayout, ticketSubject);
        }
        // Reached only through a break, so id is always assigned and names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
