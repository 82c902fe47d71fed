/*
 * Binds the ticket list screen's inflated layout to typed references for its eighteen required
 * child views, so the calling code can reach them without its own lookups. The two inflate
 * overloads inflate the layout resource, optionally attach it to a parent, and then hand the root
 * to bind. Bind finds each child by id in a fixed order, stops at the first one that is missing
 * and reports it by resource name, and otherwise builds an immutable binding whose fields are all
 * non-null.
 */
package com.teldetro.desk360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldetro.desk360.Desk360Resources;
import com.teldetro.desk360.helper.Desk360Loading;
import com.teldetro.desk360.themev2.Desk360CommonButton;
import com.teldetro.desk360.themev2.Desk360CommonButtonText;
import com.teldetro.desk360.themev2.Desk360CommonFooterText;
import com.teldetro.desk360.themev2.Desk360CurrentEmptyTicketSubTitle;
import com.teldetro.desk360.themev2.Desk360FirstDescription;
import com.teldetro.desk360.themev2.Desk360FirstScreenButtonIcon;
import com.teldetro.desk360.themev2.Desk360LayoutTicket;
import com.teldetro.desk360.themev2.Desk360MainBackground;
import com.teldetro.desk360.themev2.Desk360SecondDescription;
import com.teldetro.desk360.themev2.Desk360TicketListEmptyButton;
import com.teldetro.desk360.themev2.Desk360TicketListEmptyButtonIcon;
import com.teldetro.desk360.themev2.Desk360TicketListEmptyButtonText;
import com.teldetro.desk360.themev2.Desk360TicketListRootLayout;

/**
 * All fields are final and set once by the private constructor, and the constructor is reached
 * only from bind after every lookup has succeeded, so no field of a built binding is ever null.
 */
public final class Desk360FragmentTicketListBinding implements ViewBinding {
  /**
   * The view that was passed to bind, cast to RelativeLayout. It stays private and is exposed only
   * through getRoot, so callers cannot swap the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below holds the child view found under the matching id in bind, already cast
   * to the type the layout declares for it.
   */
  @NonNull
  public final RecyclerView currentTicketList;

  @NonNull
  public final Desk360CurrentEmptyTicketSubTitle emptyCurrentSubTitle;

  @NonNull
  public final ConstraintLayout emptyLayoutCurrent;

  @NonNull
  public final Desk360MainBackground emptyListLayoutTicketList;

  @NonNull
  public final Desk360SecondDescription emptyListLayoutTicketListDesc;

  @NonNull
  public final Desk360FirstDescription emptyListLayoutTicketListSubTitle;

  @NonNull
  public final Desk360CommonButton emptysAddNewTicketButtonTicketList;

  @NonNull
  public final Desk360TicketListRootLayout fillListLayout;

  @NonNull
  public final Desk360FirstScreenButtonIcon firstScreenButtonIcon;

  @NonNull
  public final Desk360LayoutTicket fragmentTicketListRoot;

  @NonNull
  public final ImageView imageEmptyCurrent;

  @NonNull
  public final Desk360Loading loadingCurrentTicket;

  @NonNull
  public final Desk360TicketListEmptyButton openMessageformEmptyCurrentList;

  @NonNull
  public final Desk360TicketListEmptyButtonIcon ticketListEmptyButtonIcon;

  @NonNull
  public final Desk360TicketListEmptyButtonText ticketListEmptyButtonText;

  @NonNull
  public final Desk360CommonFooterText txtBottomFooterMainTicketList;

  @NonNull
  public final Desk360CommonButtonText txtOpenMessageFormTicketList;

  /**
   * Stays private so that instances come only from bind. Arguments arrive in the same alphabetical
   * order in which bind looks them up.
   */
  private Desk360FragmentTicketListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView currentTicketList,
      @NonNull Desk360CurrentEmptyTicketSubTitle emptyCurrentSubTitle,
      @NonNull ConstraintLayout emptyLayoutCurrent,
      @NonNull Desk360MainBackground emptyListLayoutTicketList,
      @NonNull Desk360SecondDescription emptyListLayoutTicketListDesc,
      @NonNull Desk360FirstDescription emptyListLayoutTicketListSubTitle,
      @NonNull Desk360CommonButton emptysAddNewTicketButtonTicketList,
      @NonNull Desk360TicketListRootLayout fillListLayout,
      @NonNull Desk360FirstScreenButtonIcon firstScreenButtonIcon,
      @NonNull Desk360LayoutTicket fragmentTicketListRoot, @NonNull ImageView imageEmptyCurrent,
      @NonNull Desk360Loading loadingCurrentTicket,
      @NonNull Desk360TicketListEmptyButton openMessageformEmptyCurrentList,
      @NonNull Desk360TicketListEmptyButtonIcon ticketListEmptyButtonIcon,
      @NonNull Desk360TicketListEmptyButtonText ticketListEmptyButtonText,
      @NonNull Desk360CommonFooterText txtBottomFooterMainTicketList,
      @NonNull Desk360CommonButtonText txtOpenMessageFormTicketList) {
    this.rootView = rootView;
    this.currentTicketList = currentTicketList;
    this.emptyCurrentSubTitle = emptyCurrentSubTitle;
    this.emptyLayoutCurrent = emptyLayoutCurrent;
    this.emptyListLayoutTicketList = emptyListLayoutTicketList;
    this.emptyListLayoutTicketListDesc = emptyListLayoutTicketListDesc;
    this.emptyListLayoutTicketListSubTitle = emptyListLayoutTicketListSubTitle;
    this.emptysAddNewTicketButtonTicketList = emptysAddNewTicketButtonTicketList;
    this.fillListLayout = fillListLayout;
    this.firstScreenButtonIcon = firstScreenButtonIcon;
    this.fragmentTicketListRoot = fragmentTicketListRoot;
    this.imageEmptyCurrent = imageEmptyCurrent;
    this.loadingCurrentTicket = loadingCurrentTicket;
    this.openMessageformEmptyCurrentList = openMessageformEmptyCurrentList;
    this.ticketListEmptyButtonIcon = ticketListEmptyButtonIcon;
    this.ticketListEmptyButtonText = ticketListEmptyButtonText;
    this.txtBottomFooterMainTicketList = txtBottomFooterMainTicketList;
    this.txtOpenMessageFormTicketList = txtOpenMessageFormTicketList;
  }

  /**
   * Returns the very object that was passed to bind, which after inflate is the layout's own
   * top-level view and never the parent it may have been attached to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached
   * anywhere. The caller must add it to a view tree itself.
   */
  @NonNull
  public static Desk360FragmentTicketListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it directly and a null parent throws NullPointerException.
   */
  @NonNull
  public static Desk360FragmentTicketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted. LayoutInflater still uses a
    // non-null parent to build suitable layout params, but it returns the inflated root itself
    // instead of the parent, which bind needs.
    View root = inflater.inflate(Desk360Resources.layout.desk360_fragment_ticket_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind receives the inflated root in both branches, so its lookups and its cast run against
    // this layout and not against the parent.
    return bind(root);
  }

  /**
   * Needs a view inflated from the ticket list layout. A missing child id ends in a
   * NullPointerException naming that id, and a child or root of a different class than the cast
   * expects ends in a ClassCastException.
   */
  @NonNull
  public static Desk360FragmentTicketListBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing id is reported.
    int id;
    // The labeled block gives a single failure exit. Because id is assigned before each lookup, a
    // break leaves id holding exactly the id that was not found.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if both
      // image_empty_current and loading_current_ticket are absent, only image_empty_current is
      // reported, and the second is found missing only after the first is restored.
      id = Desk360Resources.id.current_ticket_list;
      RecyclerView currentTicketList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (currentTicketList == null) {
        break missingId;
      }

      id = Desk360Resources.id.empty_current_subTitle;
      Desk360CurrentEmptyTicketSubTitle emptyCurrentSubTitle = (Desk360CurrentEmptyTicketSubTitle) ViewBindings.findChildViewById(rootView, id);
      if (emptyCurrentSubTitle == null) {
        break missingId;
      }

      id = Desk360Resources.id.empty_layout_current;
      ConstraintLayout emptyLayoutCurrent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyLayoutCurrent == null) {
        break missingId;
      }

      id = Desk360Resources.id.empty_list_layout_ticket_list;
      Desk360MainBackground emptyListLayoutTicketList = (Desk360MainBackground) ViewBindings.findChildViewById(rootView, id);
      if (emptyListLayoutTicketList == null) {
        break missingId;
      }

      id = Desk360Resources.id.empty_list_layout_ticket_list_desc;
      Desk360SecondDescription emptyListLayoutTicketListDesc = (Desk360SecondDescription) ViewBindings.findChildViewById(rootView, id);
      if (emptyListLayoutTicketListDesc == null) {
        break missingId;
      }

      id = Desk360Resources.id.empty_list_layout_ticket_list_subTitle;
      Desk360FirstDescription emptyListLayoutTicketListSubTitle = (Desk360FirstDescription) ViewBindings.findChildViewById(rootView, id);
      if (emptyListLayoutTicketListSubTitle == null) {
        break missingId;
      }

      id = Desk360Resources.id.emptysAddNewTicketButtonTicketList;
      Desk360CommonButton emptysAddNewTicketButtonTicketList = (Desk360CommonButton) ViewBindings.findChildViewById(rootView, id);
      if (emptysAddNewTicketButtonTicketList == null) {
        break missingId;
      }

      id = Desk360Resources.id.fill_list_layout;
      Desk360TicketListRootLayout fillListLayout = (Desk360TicketListRootLayout) ViewBindings.findChildViewById(rootView, id);
      if (fillListLayout == null) {
        break missingId;
      }

      id = Desk360Resources.id.firstScreenButtonIcon;
      Desk360FirstScreenButtonIcon firstScreenButtonIcon = (Desk360FirstScreenButtonIcon) ViewBindings.findChildViewById(rootView, id);
      if (firstScreenButtonIcon == null) {
        break missingId;
      }

      id = Desk360Resources.id.fragment_ticket_list_root;
      Desk360LayoutTicket fragmentTicketListRoot = (Desk360LayoutTicket) ViewBindings.findChildViewById(rootView, id);
      if (fragmentTicketListRoot == null) {
        break missingId;
      }

      id = Desk360Resources.id.image_empty_current;
      ImageView imageEmptyCurrent = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageEmptyCurrent == null) {
        break missingId;
      }

      id = Desk360Resources.id.loading_current_ticket;
      Desk360Loading loadingCurrentTicket = (Desk360Loading) ViewBindings.findChildViewById(rootView, id);
      if (loadingCurrentTicket == null) {
        break missingId;
      }

      id = Desk360Resources.id.open_messageform_empty_current_list;
      Desk360TicketListEmptyButton openMessageformEmptyCurrentList = (Desk360TicketListEmptyButton) ViewBindings.findChildViewById(rootView, id);
      if (openMessageformEmptyCurrentList == null) {
        break missingId;
      }

      id = Desk360Resources.id.ticketListEmptyButtonIcon;
      Desk360TicketListEmptyButtonIcon ticketListEmptyButtonIcon = (Desk360TicketListEmptyButtonIcon) ViewBindings.findChildViewById(rootView, id);
      if (ticketListEmptyButtonIcon == null) {
        break missingId;
      }

      id = Desk360Resources.id.ticket_list_empty_button_text;
      Desk360TicketListEmptyButtonText ticketListEmptyButtonText = (Desk360TicketListEmptyButtonText) ViewBindings.findChildViewById(rootView, id);
      if (ticketListEmptyButtonText == null) {
        break missingId;
      }

      id = Desk360Resources.id.txtBottomFooterMainTicketList;
      Desk360CommonFooterText txtBottomFooterMainTicketList = (Desk360CommonFooterText) ViewBindings.findChildViewById(rootView, id);
      if (txtBottomFooterMainTicketList == null) {
        break missingId;
      }

      id = Desk360Resources.id.txtOpenMessageFormTicketList;
      Desk360CommonButtonText txtOpenMessageFormTicketList = (Desk360CommonButtonText) ViewBindings.findChildViewById(rootView, id);
      if (txtOpenMessageFormTicketList == null) {
        break missingId;
      }

      // Reached only when all seventeen children were found. The root is cast to RelativeLayout
      // here, so a root of another type fails at this point even if every child exists.
      return new Desk360FragmentTicketListBinding((RelativeLayout) rootView, currentTicketList,
          emptyCurrentSubTitle, emptyLayoutCurrent, emptyListLayoutTicketList,
          emptyListLayoutTicketListDesc, emptyListLayoutTicketListSubTitle,
          emptysAddNewTicketButtonTicketList, fillListLayout, firstScreenButtonIcon,
          fragmentTicketListRoot, imageEmptyCurrent, loadingCurrentTicket,
          openMessageformEmptyCurrentList, ticketListEmptyButtonIcon, ticketListEmptyButtonText,
          txtBottomFooterMainTicketList, txtOpenMessageFormTicketList);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full
    // package:type/name form, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
