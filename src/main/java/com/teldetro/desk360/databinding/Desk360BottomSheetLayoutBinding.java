/*
 * Binds the layout named by R.layout.desk360_bottom_sheet_layout, whose root is a LinearLayout, to
 * references for three TextViews and the root. inflate builds the tree and passes its root to
 * bind. bind looks up the three ids in order and throws a NullPointerException naming the first
 * one it does not find.
 */
package com.teldetro.desk360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldetro.desk360.R;

public final class Desk360BottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnImageAttachment;

  @NonNull
  public final TextView btnPdfAttachment;

  @NonNull
  public final TextView btnvideoAttachment;

  /**
   * Taken from the root itself in bind, so it is the same LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout sheetRootLayout;

  private Desk360BottomSheetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnImageAttachment, @NonNull TextView btnPdfAttachment,
      @NonNull TextView btnvideoAttachment, @NonNull LinearLayout sheetRootLayout) {
    this.rootView = rootView;
    this.btnImageAttachment = btnImageAttachment;
    this.btnPdfAttachment = btnPdfAttachment;
    this.btnvideoAttachment = btnvideoAttachment;
    this.sheetRootLayout = sheetRootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Desk360BottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Desk360BottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters. When attachToParent is
    // true, the root is added by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.desk360_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Desk360BottomSheetLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btnImageAttachment;
      TextView btnImageAttachment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnImageAttachment == null) {
        break missingId;
      }

      id = R.id.btnPdfAttachment;
      TextView btnPdfAttachment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnPdfAttachment == null) {
        break missingId;
      }

      id = R.id.btnvideoAttachment;
      TextView btnvideoAttachment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnvideoAttachment == null) {
        break missingId;
      }

      // The root is cast only after all three lookups. A root that holds the three ids but is not
      // a LinearLayout therefore throws ClassCastException here, while a missing child is reported
      // first.
      LinearLayout sheetRootLayout = (LinearLayout) rootView;

      return new Desk360BottomSheetLayoutBinding((LinearLayout) rootView, btnImageAttachment,
          btnPdfAttachment, btnvideoAttachment, sheetRootLayout);
    }
    // id still holds whichever of the three ids failed, and its full resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
