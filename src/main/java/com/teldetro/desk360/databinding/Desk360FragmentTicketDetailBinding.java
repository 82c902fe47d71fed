/*
 * Binds the layout named by Desk360Resources.layout.desk360_fragment_ticket_detail, whose root is
 * a Desk360MainBackground, to typed references for eight children. Either inflate overload builds
 * the tree and passes its root to bind. bind finds the eight ids in a fixed order and hands them,
 * together with the root cast to Desk360MainBackground, to the private constructor. If any id is
 * absent, binding stops at the first one and throws a NullPointerException naming it, so a partly
 * bound object is never returned.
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
import com.teldetro.desk360.helper.Desk360Loading;
import com.teldetro.desk360.themev2.Desk360MainBackground;
import com.teldetro.desk360.themev2.Desk360TicketDetailScreenButton;
import com.teldetro.desk360.themev2.Desk360TicketDetailScreenButtonIcon;
import com.teldetro.desk360.themev2.Desk360TicketDetailScreenButtonText;
import com.teldetro.desk360.themev2.Desk360TicketListEditTextSendMessage;
import com.teldetro.desk360.themev2.Desk360TicketListMessageLayout;
import com.teldetro.desk360.themev2.Desk360TicketRecyclerView;

public final class Desk360FragmentTicketDetailBinding implements ViewBinding {
  /**
   * No public field exposes the root in this class; getRoot is the only way to reach it.
   */
  @NonNull
  private final Desk360MainBackground rootView;

  @NonNull
  public final ImageView addNewMessageButton;

  @NonNull
  public final Desk360TicketDetailScreenButton addNewTicketButton;

  @NonNull
  public final Desk360TicketListMessageLayout layoutSendNewMessageNormal;

  @NonNull
  public final Desk360Loading loadingProgressTicketDetail;

  @NonNull
  public final Desk360TicketRecyclerView messageDetailRecyclerView;

  @NonNull
  public final Desk360TicketListEditTextSendMessage messageEditText;

  @NonNull
  public final Desk360TicketDetailScreenButtonIcon ticketDetailButtonIcon;

  @NonNull
  public final Desk360TicketDetailScreenButtonText ticketDetailButtonText;

  /**
   * Private; bind calls it only after every lookup has returned non-null, and it stores the
   * references without further checks.
   */
  private Desk360FragmentTicketDetailBinding(@NonNull Desk360MainBackground rootView,
      @NonNull ImageView addNewMessageButton,
      @NonNull Desk360TicketDetailScreenButton addNewTicketButton,
      @NonNull Desk360TicketListMessageLayout layoutSendNewMessageNormal,
      @NonNull Desk360Loading loadingProgressTicketDetail,
      @NonNull Desk360TicketRecyclerView messageDetailRecyclerView,
      @NonNull Desk360TicketListEditTextSendMessage messageEditText,
      @NonNull Desk360TicketDetailScreenButtonIcon ticketDetailButtonIcon,
      @NonNull Desk360TicketDetailScreenButtonText ticketDetailButtonText) {
    this.rootView = rootView;
    this.addNewMessageButton = addNewMessageButton;
    this.addNewTicketButton = addNewTicketButton;
    this.layoutSendNewMessageNormal = layoutSendNewMessageNormal;
    this.loadingProgressTicketDetail = loadingProgressTicketDetail;
    this.messageDetailRecyclerView = messageDetailRecyclerView;
    this.messageEditText = messageEditText;
    this.ticketDetailButtonIcon = ticketDetailButtonIcon;
    this.ticketDetailButtonText = ticketDetailButtonText;
  }

  @Override
  @NonNull
  public Desk360MainBackground getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout parameters and is attached
   * nowhere until the caller adds getRoot() to a hierarchy.
   */
  @NonNull
  public static Desk360FragmentTicketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Desk360FragmentTicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. attachToRoot is false, so the returned view
    // is the inflated root itself, which is what bind expects.
    View root = inflater.inflate(Desk360Resources.layout.desk360_fragment_ticket_detail, parent, false);
    // The root is attached by hand before bind runs. A true attachToParent needs a non-null
    // parent, and if bind then throws, the root has already been added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Desk360FragmentTicketDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = Desk360Resources.id.add_new_message_button;
      // findChildViewById searches the views below rootView. A view found under this id but of
      // another class throws ClassCastException here rather than the missing-view exception.
      ImageView addNewMessageButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addNewMessageButton == null) {
        break missingId;
      }

      id = Desk360Resources.id.add_new_ticket_button;
      Desk360TicketDetailScreenButton addNewTicketButton = (Desk360TicketDetailScreenButton) ViewBindings.findChildViewById(rootView, id);
      if (addNewTicketButton == null) {
        break missingId;
      }

      id = Desk360Resources.id.layoutSendNewMessageNormal;
      Desk360TicketListMessageLayout layoutSendNewMessageNormal = (Desk360TicketListMessageLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSendNewMessageNormal == null) {
        break missingId;
      }

      id = Desk360Resources.id.loading_progress_ticket_detail;
      Desk360Loading loadingProgressTicketDetail = (Desk360Loading) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressTicketDetail == null) {
        break missingId;
      }

      id = Desk360Resources.id.message_detail_recycler_view;
      Desk360TicketRecyclerView messageDetailRecyclerView = (Desk360TicketRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (messageDetailRecyclerView == null) {
        break missingId;
      }

      id = Desk360Resources.id.messageEditText;
      Desk360TicketListEditTextSendMessage messageEditText = (Desk360TicketListEditTextSendMessage) ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      id = Desk360Resources.id.ticketDetailButtonIcon;
      Desk360TicketDetailScreenButtonIcon ticketDetailButtonIcon = (Desk360TicketDetailScreenButtonIcon) ViewBindings.findChildViewById(rootView, id);
      if (ticketDetailButtonIcon == null) {
        break missingId;
      }

      id = Desk360Resources.id.ticket_detail_button_text;
      Desk360TicketDetailScreenButtonText ticketDetailButtonText = (Desk360TicketDetailScreenButtonText) ViewBindings.findChildViewById(rootView, id);
      if (ticketDetailButtonText == null) {
        break missingId;
      }

      // The root is cast only here, after all eight lookups. A root of the wrong class with every
      // child present therefore throws ClassCastException at this point.
      return new Desk360FragmentTicketDetailBinding((Desk360MainBackground) rootView,
          addNewMessageButton, addNewTicketButton, layoutSendNewMessageNormal,
          loadingProgressTicketDetail, messageDetailRecyclerView, messageEditText,
          ticketDetailButtonIcon, ticketDetailButtonText);
    }
    // id keeps the value assigned before the failing lookup. For example, when messageEditText is
    // absent, the five ids before it were found, the name of Desk360Resources.id.messageEditText
    // goes into the message, and the last two ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
