/*
 * Binds the layout named by Desk360Resources.layout.desk360_fragment_main, whose root is a
 * Desk360MainBackground, to references for four children and the root. Either inflate overload
 * builds the tree and hands the root to bind. bind looks up the children in a fixed order and
 * passes them with the root to the private constructor. The first absent id stops binding with a
 * NullPointerException that names it.
 */
package com.teldetro.desk360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldetro.desk360.Desk360Resources;
import com.teldetro.desk360.helper.Desk360Toolbar;
import com.teldetro.desk360.themev2.Desk360MainBackground;
import com.teldetro.desk360.themev2.Desk360MainTitle;

public final class Desk360FragmentMainBinding implements ViewBinding {
  @NonNull
  private final Desk360MainBackground rootView;

  @NonNull
  public final ConstraintLayout contactUsMainBottomBar;

  @NonNull
  public final ImageView logo;

  /**
   * Not a separate child: bind casts the root view into this field, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final Desk360MainBackground mainBackground;

  @NonNull
  public final Desk360Toolbar toolbar;

  @NonNull
  public final Desk360MainTitle toolbarTitle;

  private Desk360FragmentMainBinding(@NonNull Desk360MainBackground rootView,
      @NonNull ConstraintLayout contactUsMainBottomBar, @NonNull ImageView logo,
      @NonNull Desk360MainBackground mainBackground, @NonNull Desk360Toolbar toolbar,
      @NonNull Desk360MainTitle toolbarTitle) {
    this.rootView = rootView;
    this.contactUsMainBottomBar = contactUsMainBottomBar;
    this.logo = logo;
    this.mainBackground = mainBackground;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Desk360MainBackground getRoot() {
    return rootView;
  }

  @NonNull
  public static Desk360FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Desk360FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters because attachToRoot is false. The addView below
    // does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(Desk360Resources.layout.desk360_fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Desk360FragmentMainBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = Desk360Resources.id.contactUsMainBottomBar;
      ConstraintLayout contactUsMainBottomBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contactUsMainBottomBar == null) {
        break missingId;
      }

      id = Desk360Resources.id.logo;
      ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The cast sits between lookups. If contactUsMainBottomBar and logo are present but the root
      // has another class, this throws ClassCastException before toolbar is checked; a missing
      // bottom bar or logo is reported first as a missing id.
      Desk360MainBackground mainBackground = (Desk360MainBackground) rootView;

      id = Desk360Resources.id.toolbar;
      Desk360Toolbar toolbar = (Desk360Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = Desk360Resources.id.toolbar_title;
      Desk360MainTitle toolbarTitle = (Desk360MainTitle) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups pass; the root is passed twice, once for getRoot and
      // once for mainBackground.
      return new Desk360FragmentMainBinding((Desk360MainBackground) rootView,
          contactUsMainBottomBar, logo, mainBackground, toolbar, toolbarTitle);
    }
    // Example: if only toolbar_title is absent, the three earlier lookups pass, and id holds
    // Desk360Resources.id.toolbar_title, whose resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
