/*
 * Binds one sent message row layout to typed references for its nine required child views,
 * including image, video and web views. The inflate overloads inflate the layout, optionally
 * attach it to a parent, and pass the root to bind. Bind resolves each child by id in a fixed
 * order and either returns an immutable binding with all fields non-null or throws on the first id
 * it cannot find.
 */
package com.teldetro.desk360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldetro.desk360.Desk360Resources;
import com.teldetro.desk360.themev2.Desk360DetailTicketDateText;
import com.teldetro.desk360.themev2.Desk360MessageDetailImage;
import com.teldetro.desk360.themev2.Desk360SentMessageLayout;

/**
 * The root and the two public ConstraintLayout fields are separate views that share a class. They
 * are told apart only by the ids bind looks up, so swapping ids in the layout would silently swap
 * which view each field holds.
 */
public final class Desk360SendMessageItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the id constraintLayout, which is distinct from the root view returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Desk360DetailTicketDateText dateSend;

  @NonNull
  public final ImageView imageUrl;

  @NonNull
  public final ConstraintLayout messageLayoutContainer;

  @NonNull
  public final Desk360SentMessageLayout messageSend;

  @NonNull
  public final Desk360MessageDetailImage messageSmallImage;

  @NonNull
  public final ImageView messageTick;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final WebView webView;

  /**
   * Private and called only from bind once all nine lookups have returned non-null views.
   */
  private Desk360SendMessageItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull Desk360DetailTicketDateText dateSend,
      @NonNull ImageView imageUrl, @NonNull ConstraintLayout messageLayoutContainer,
      @NonNull Desk360SentMessageLayout messageSend,
      @NonNull Desk360MessageDetailImage messageSmallImage, @NonNull ImageView messageTick,
      @NonNull VideoView videoView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.dateSend = dateSend;
    this.imageUrl = imageUrl;
    this.messageLayoutContainer = messageLayoutContainer;
    this.messageSend = messageSend;
    this.messageSmallImage = messageSmallImage;
    this.messageTick = messageTick;
    this.videoView = videoView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Desk360SendMessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static Desk360SendMessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row's own root, which bind needs for its cast,
    // while a given parent still supplies layout params.
    View root = inflater.inflate(Desk360Resources.layout.desk360_send_message_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Desk360SendMessageItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing id is reported.
    int id;
    // The labeled block collects every failed lookup into one exit. id is assigned before each
    // lookup, so a break leaves it naming the view that was not found.
    missingId: {
      // Lookups follow this order and stop at the first miss. For example, a layout lacking both
      // videoView and webView reports only videoView, since it is checked first.
      id = Desk360Resources.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = Desk360Resources.id.date_send;
      Desk360DetailTicketDateText dateSend = (Desk360DetailTicketDateText) ViewBindings.findChildViewById(rootView, id);
      if (dateSend == null) {
        break missingId;
      }

      id = Desk360Resources.id.imageUrl;
      ImageView imageUrl = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageUrl == null) {
        break missingId;
      }

      id = Desk360Resources.id.message_layout_container;
      ConstraintLayout messageLayoutContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageLayoutContainer == null) {
        break missingId;
      }

      id = Desk360Resources.id.message_send;
      Desk360SentMessageLayout messageSend = (Desk360SentMessageLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageSend == null) {
        break missingId;
      }

      id = Desk360Resources.id.message_small_image;
      Desk360MessageDetailImage messageSmallImage = (Desk360MessageDetailImage) ViewBindings.findChildViewById(rootView, id);
      if (messageSmallImage == null) {
        break missingId;
      }

      id = Desk360Resources.id.message_tick;
      ImageView messageTick = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageTick == null) {
        break missingId;
      }

      id = Desk360Resources.id.videoView;
      VideoView videoView = (VideoView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = Desk360Resources.id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Built only after all nine children were found. The root is cast to ConstraintLayout here,
      // and a root of any other class throws ClassCastException.
      return new Desk360SendMessageItemLayoutBinding((ConstraintLayout) rootView, constraintLayout,
          dateSend, imageUrl, messageLayoutContainer, messageSend, messageSmallImage, messageTick,
          videoView, webView);
    }
    // Reached only through a break. The numeric id is resolved to its resource name so that the
    // exception message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
