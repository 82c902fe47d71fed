/*
 * Binds the layout named by Desk360Resources.layout.desk360_add_new_ticket_layout, whose root is a
 * ScrollView, to typed references for fifteen public views. Either inflate overload builds the
 * view tree and passes its root to bind. bind casts the root, looks up fourteen child ids in a
 * fixed order, and hands them all to the private constructor. If a child id is absent, binding
 * stops at the first one and throws a NullPointerException naming it, so a partly bound object is
 * never returned.
 */
package com.teldetro.desk360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldetro.desk360.Desk360Resources;
import com.teldetro.desk360.helper.Desk360Loading;
import com.teldetro.desk360.themev2.Desk360CreateScreenButton;
import com.teldetro.desk360.themev2.Desk360CreateScreenButtonIcon;
import com.teldetro.desk360.themev2.Desk360CreateScreenButtonText;
import com.teldetro.desk360.themev2.Desk360CreateScreenFooter;
import com.teldetro.desk360.themev2.Desk360CreateScreenUploadText;
import com.teldetro.desk360.themev2.Desk360FileNameText;

public final class Desk360AddNewTicketLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind fills it with the same ScrollView object it
   * assigns to baseLayout.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * This is not a separate child: bind takes it from the root view itself, so it and getRoot()
   * refer to one object.
   */
  @NonNull
  public final ScrollView baseLayout;

  @NonNull
  public final Desk360CreateScreenButtonIcon createScreenButtonIcon;

  @NonNull
  public final Desk360CreateScreenButtonText createScreenButtonText;

  @NonNull
  public final LinearLayout createScreenRootView;

  @NonNull
  public final Desk360CreateScreenButton createTicketButton;

  @NonNull
  public final TextView fileNameIcon;

  @NonNull
  public final Desk360FileNameText fileNameTextCreateTicketScreen;

  @NonNull
  public final LinearLayout formConfirm;

  @NonNull
  public final CheckBox formConfirmCheckbox;

  @NonNull
  public final TextView formConfirmText;

  @NonNull
  public final Desk360Loading loadingProgress;

  @NonNull
  public final ImageView pathIconn;

  @NonNull
  public final ConstraintLayout rootTicketLayout;

  @NonNull
  public final Desk360CreateScreenFooter textFooterCreateTicketScreen;

  @NonNull
  public final Desk360CreateScreenUploadText textPathCreateTicketScreen;

  /**
   * Private, so instances come only from bind, after every looked-up child has been found
   * non-null; the constructor stores the references as given and does no checks of its own.
   */
  private Desk360AddNewTicketLayoutBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView baseLayout, @NonNull Desk360CreateScreenButtonIcon createScreenButtonIcon,
      @NonNull Desk360CreateScreenButtonText createScreenButtonText,
      @NonNull LinearLayout createScreenRootView,
      @NonNull Desk360CreateScreenButton createTicketButton, @NonNull TextView fileNameIcon,
      @NonNull Desk360FileNameText fileNameTextCreateTicketScreen,
      @NonNull LinearLayout formConfirm, @NonNull CheckBox formConfirmCheckbox,
      @NonNull TextView formConfirmText, @NonNull Desk360Loading loadingProgress,
      @NonNull ImageView pathIconn, @NonNull ConstraintLayout rootTicketLayout,
      @NonNull Desk360CreateScreenFooter textFooterCreateTicketScreen,
      @NonNull Desk360CreateScreenUploadText textPathCreateTicketScreen) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.createScreenButtonIcon = createScreenButtonIcon;
    this.createScreenButtonText = createScreenButtonText;
    this.createScreenRootView = createScreenRootView;
    this.createTicketButton = createTicketButton;
    this.fileNameIcon = fileNameIcon;
    this.fileNameTextCreateTicketScreen = fileNameTextCreateTicketScreen;
    this.formConfirm = formConfirm;
    this.formConfirmCheckbox = formConfirmCheckbox;
    this.formConfirmText = formConfirmText;
    this.loadingProgress = loadingProgress;
    this.pathIconn = pathIconn;
    this.rootTicketLayout = rootTicketLayout;
    this.textFooterCreateTicketScreen = textFooterCreateTicketScreen;
    this.textPathCreateTicketScreen = textPathCreateTicketScreen;
  }

  /**
   * Returns the stored root reference: the ScrollView that inflate created or that was passed to
   * bind.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is
   * attached nowhere; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static Desk360AddNewTicketLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Desk360AddNewTicketLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // attachToRoot is false, so inflate returns the inflated root itself rather than the parent,
    // which is the view bind expects.
    View root = inflater.inflate(Desk360Resources.layout.desk360_add_new_ticket_layout, parent, false);
    // Attaching is done by hand after inflation; a true attachToParent with a null parent fails
    // here with a NullPointerException, so that combination needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a child is missing the exception is thrown while the
    // root is already added to the parent.
    return bind(root);
  }

  @NonNull
  public static Desk360AddNewTicketLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ScrollView throws
      // ClassCastException here rather than the missing-view NullPointerException.
      ScrollView baseLayout = (ScrollView) rootView;

      id = Desk360Resources.id.createScreenButtonIcon;
      // findChildViewById searches the views below the root, and the cast assumes the view under
      // this id has this class; a view of another type under the id throws ClassCastException
      // instead of being reported as missing.
      Desk360CreateScreenButtonIcon createScreenButtonIcon = (Desk360CreateScreenButtonIcon) ViewBindings.findChildViewById(rootView, id);
      if (createScreenButtonIcon == null) {
        break missingId;
      }

      // Example: if create_screen_button_text is absent, the break leaves id holding
      // Desk360Resources.id.create_screen_button_text, and none of the twelve later lookups run.
      id = Desk360Resources.id.create_screen_button_text;
      Desk360CreateScreenButtonText createScreenButtonText = (Desk360CreateScreenButtonText) ViewBindings.findChildViewById(rootView, id);
      if (createScreenButtonText == null) {
        break missingId;
      }

      id = Desk360Resources.id.create_screen_root_view;
      LinearLayout createScreenRootView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (createScreenRootView == null) {
        break missingId;
      }

      id = Desk360Resources.id.create_ticket_button;
      Desk360CreateScreenButton createTicketButton = (Desk360CreateScreenButton) ViewBindings.findChildViewById(rootView, id);
      if (createTicketButton == null) {
        break missingId;
      }

      id = Desk360Resources.id.fileNameIcon;
      TextView fileNameIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fileNameIcon == null) {
        break missingId;
      }

      id = Desk360Resources.id.file_name_text_create_ticket_screen;
      Desk360FileNameText fileNameTextCreateTicketScreen = (Desk360FileNameText) ViewBindings.findChildViewById(rootView, id);
      if (fileNameTextCreateTicketScreen == null) {
        break missingId;
      }

      id = Desk360Resources.id.form_confirm;
      LinearLayout formConfirm = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (formConfirm == null) {
        break missingId;
      }

      id = Desk360Resources.id.form_confirm_checkbox;
      CheckBox formConfirmCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (formConfirmCheckbox == null) {
        break missingId;
      }

      id = Desk360Resources.id.form_confirm_text;
      TextView formConfirmText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (formConfirmText == null) {
        break missingId;
      }

      id = Desk360Resources.id.loading_progress;
      Desk360Loading loadingProgress = (Desk360Loading) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = Desk360Resources.id.pathIconn;
      ImageView pathIconn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pathIconn == null) {
        break missingId;
      }

      id = Desk360Resources.id.root_ticket_layout;
      ConstraintLayout rootTicketLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootTicketLayout == null) {
        break missingId;
      }

      id = Desk360Resources.id.text_footer_create_ticket_screen;
      Desk360CreateScreenFooter textFooterCreateTicketScreen = (Desk360CreateScreenFooter) ViewBindings.findChildViewById(rootView, id);
      if (textFooterCreateTicketScreen == null) {
        break missingId;
      }

      id = Desk360Resources.id.textPathCreateTicketScreen;
      Desk360CreateScreenUploadText textPathCreateTicketScreen = (Desk360CreateScreenUploadText) ViewBindings.findChildViewById(rootView, id);
      if (textPathCreateTicketScreen == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; rootView is cast again for the private
      // root field, which is the same object as baseLayout.
      return new Desk360AddNewTicketLayoutBinding((ScrollView) rootView, baseLayout,
          createScreenButtonIcon, createScreenButtonText, createScreenRootView, createTicketButton,
          fileNameIcon, fileNameTextCreateTicketScreen, formConfirm, formConfirmCheckbox,
          formConfirmText, loadingProgress, pathIconn, rootTicketLayout,
          textFooterCreateTicketScreen, textPathCreateTicketScreen);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view is named; any later absent views show up only after this one is
    // present in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
