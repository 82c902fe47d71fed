/*
 * Binds one incoming message row layout to typed references for its four required child views. The
 * inflate overloads inflate and optionally attach the layout and then call bind. Bind looks each
 * child up by id, stops at the first missing one and reports it, or otherwise returns a binding
 * whose fields are all non-null.
 */
package com.teldetro.desk360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldetro.desk360.Desk360Resources;
import com.teldetro.desk360.themev2.Desk360DetailTicketDateIncoming;
import com.teldetro.desk360.themev2.Desk360IncomingText;
import com.teldetro.desk360.themev2.Desk360MessageDetailImageReceiver;

/**
 * Fields are final and are filled only through bind, so every field of a built binding refers to a
 * found view.
 */
public final class Desk360IncomingMessageItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Desk360DetailTicketDateIncoming dateIncoming;

  @NonNull
  public final Desk360IncomingText messageIncoming;

  @NonNull
  public final ConstraintLayout messageLayoutContainerIncoming;

  @NonNull
  public final Desk360MessageDetailImageReceiver messageSmallImageIncoming;

  /**
   * Stays private, so callers cannot build a binding with null views and must go through bind.
   */
  private Desk360IncomingMessageItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Desk360DetailTicketDateIncoming dateIncoming,
      @NonNull Desk360IncomingText messageIncoming,
      @NonNull ConstraintLayout messageLayoutContainerIncoming,
      @NonNull Desk360MessageDetailImageReceiver messageSmallImageIncoming) {
    this.rootView = rootView;
    this.dateIncoming = dateIncoming;
    this.messageIncoming = messageIncoming;
    this.messageLayoutContainerIncoming = messageLayoutContainerIncoming;
    this.messageSmallImageIncoming = messageSmallImageIncoming;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Desk360IncomingMessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView is called on it without a
   * check.
   */
  @NonNull
  public static Desk360IncomingMessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the row's own root and not the parent.
    // Layout params are still taken from the parent when one is given.
    View root = inflater.inflate(Desk360Resources.layout.desk360_incoming_message_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Desk360IncomingMessageItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing id is reported.
    int id;
    // id is set before every lookup, so after a break it names the failing view. For example, a
    // layout without message_small_image reports that id only after the first three lookups
    // succeed.
    missingId: {
      id = Desk360Resources.id.date_incoming;
      Desk360DetailTicketDateIncoming dateIncoming = (Desk360DetailTicketDateIncoming) ViewBindings.findChildViewById(rootView, id);
      if (dateIncoming == null) {
        break missingId;
      }

      id = Desk360Resources.id.message_incoming;
      Desk360IncomingText messageIncoming = (Desk360IncomingText) ViewBindings.findChildViewById(rootView, id);
      if (messageIncoming == null) {
        break missingId;
      }

      id = Desk360Resources.id.message_layout_container_incoming;
      ConstraintLayout messageLayoutContainerIncoming = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageLayoutContainerIncoming == null) {
        break missingId;
      }

      id = Desk360Resources.id.message_small_image_incoming;
      Desk360MessageDetailImageReceiver messageSmallImageIncoming = (Desk360MessageDetailImageReceiver) ViewBindings.findChildViewById(rootView, id);
      if (messageSmallImageIncoming == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, otherwise this cast throws ClassCastException
      // after all four children were found.
      return new Desk360IncomingMessageItemLayoutBinding((ConstraintLayout) rootView, dateIncoming,
          messageIncoming, messageLayoutContainerIncoming, messageSmallImageIncoming);
    }
    // Converts the numeric id into its resource name so that the NullPointerException says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
