/*
 * Holds typed references to the 22 child views of the item_theme_detail layout, under a
 * LinearLayout root. The two inflate overloads inflate that layout and hand the result to bind.
 * bind can also be called on a view inflated elsewhere. bind looks up every id in a fixed order
 * and stops at the first absent one with an exception naming it, so a returned binding always has
 * all 22 references set. The fields are final and do not change after construction.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import callshow.common.view.LoadingView;
import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

public final class ItemThemeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Several children are held only as plain View, so callers get just the base View operations on
   * them, such as visibility and click listeners, without a cast.
   */
  @NonNull
  public final View viewVideoItemVideoParent;

  @NonNull
  public final TextView viewVideoItemLike;

  @NonNull
  public final TextView actionButton;

  /**
   * Held as FrameLayout, so callers can add or remove children in it through the ViewGroup
   * methods.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout controlPanel;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final View detailOnlyView;

  @NonNull
  public final View emptyClickView;

  @NonNull
  public final LottieAnimationView likeAnimView;

  @NonNull
  public final TextView likeText;

  /**
   * LoadingView is a widget from callshow.common.view. The view with this id in the layout must be
   * that class or a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView muteButton;

  @NonNull
  public final View pauseArea;

  @NonNull
  public final View playerPlaceholder;

  @NonNull
  public final ImageView previewAnimView;

  @NonNull
  public final View previewBorder;

  @NonNull
  public final TextView previewButton;

  @NonNull
  public final View previewOverlay;

  @NonNull
  public final TextView previewTip;

  @NonNull
  public final TextView previewTitle;

  @NonNull
  public final TextView secondaryButton;

  @NonNull
  public final TextView titleText;

  /**
   * Private; bind is the only caller and passes arguments in the same order as the field
   * declarations. Adding a view therefore means updating the field, this parameter list, the
   * assignments and that call together.
   */
  private ItemThemeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull View viewVideoItemVideoParent,
      @NonNull TextView viewVideoItemLike,
      @NonNull TextView actionButton,
      @NonNull FrameLayout adContainer,
      @NonNull FrameLayout controlPanel,
      @NonNull ImageView coverImage,
      @NonNull View detailOnlyView,
      @NonNull View emptyClickView,
      @NonNull LottieAnimationView likeAnimView,
      @NonNull TextView likeText,
      @NonNull LoadingView loadingView,
      @NonNull TextView muteButton,
      @NonNull View pauseArea,
      @NonNull View playerPlaceholder,
      @NonNull ImageView previewAnimView,
      @NonNull View previewBorder,
      @NonNull TextView previewButton,
      @NonNull View previewOverlay,
      @NonNull TextView previewTip,
      @NonNull TextView previewTitle,
      @NonNull TextView secondaryButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.viewVideoItemVideoParent = viewVideoItemVideoParent;
    this.viewVideoItemLike = viewVideoItemLike;
    this.actionButton = actionButton;
    this.adContainer = adContainer;
    this.controlPanel = controlPanel;
    this.coverImage = coverImage;
    this.detailOnlyView = detailOnlyView;
    this.emptyClickView = emptyClickView;
    this.likeAnimView = likeAnimView;
    this.likeText = likeText;
    this.loadingView = loadingView;
    this.muteButton = muteButton;
    this.pauseArea = pauseArea;
    this.playerPlaceholder = playerPlaceholder;
    this.previewAnimView = previewAnimView;
    this.previewBorder = previewBorder;
    this.previewButton = previewButton;
    this.previewOverlay = previewOverlay;
    this.previewTip = previewTip;
    this.previewTitle = previewTitle;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout bind received, the view to place in a container or return as the
    // item's root.
    return rootView;
  }

  @NonNull
  public static ItemThemeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root. Attaching is left to the check
    // below, so the method always binds the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.item_theme_detail, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeDetailBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    // Each step writes id before its lookup, so on a break id holds the first missing id in the
    // order listed here. That id is then reported after the block.
    missingId: {
      id = R.id.view_video_item_video_parent;
      // findViewById is generic, and its result is cast to the declared variable type on
      // assignment. An id that exists on a view of an incompatible class therefore throws
      // ClassCastException instead of taking the missing-id path.
      View viewVideoItemVideoParent = rootView.findViewById(id);
      if (viewVideoItemVideoParent == null) {
        break missingId;
      }

      id = R.id.view_video_item_like;
      TextView viewVideoItemLike = rootView.findViewById(id);
      if (viewVideoItemLike == null) {
        break missingId;
      }

      id = R.id.action_button;
      TextView actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.control_panel;
      FrameLayout controlPanel = rootView.findViewById(id);
      if (controlPanel == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.detail_only_view;
      View detailOnlyView = rootView.findViewById(id);
      if (detailOnlyView == null) {
        break missingId;
      }

      id = R.id.empty_click_view;
      View emptyClickView = rootView.findViewById(id);
      if (emptyClickView == null) {
        break missingId;
      }

      id = R.id.like_anim_view;
      // LottieAnimationView comes from the Lottie library and is matched by id like any other
      // child.
      LottieAnimationView likeAnimView = rootView.findViewById(id);
      if (likeAnimView == null) {
        break missingId;
      }

      id = R.id.like_text;
      TextView likeText = rootView.findViewById(id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mute_button;
      TextView muteButton = rootView.findViewById(id);
      if (muteButton == null) {
        break missingId;
      }

      id = R.id.pause_area;
      View pauseArea = rootView.findViewById(id);
      if (pauseArea == null) {
        break missingId;
      }

      id = R.id.player_placeholder;
      View playerPlaceholder = rootView.findViewById(id);
      if (playerPlaceholder == null) {
        break missingId;
      }

      id = R.id.preview_anim_view;
      ImageView previewAnimView = rootView.findViewById(id);
      if (previewAnimView == null) {
        break missingId;
      }

      id = R.id.preview_border;
      View previewBorder = rootView.findViewById(id);
      if (previewBorder == null) {
        break missingId;
      }

      id = R.id.preview_button;
      TextView previewButton = rootView.findViewById(id);
      if (previewButton == null) {
        break missingId;
      }

      id = R.id.preview_overlay;
      View previewOverlay = rootView.findViewById(id);
      if (previewOverlay == null) {
        break missingId;
      }

      id = R.id.preview_tip;
      TextView previewTip = rootView.findViewById(id);
      if (previewTip == null) {
        break missingId;
      }

      id = R.id.preview_title;
      TextView previewTitle = rootView.findViewById(id);
      if (previewTitle == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      TextView secondaryButton = rootView.findViewById(id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      // The last lookup; if it passes, every local above is non-null and the binding can be built.
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a LinearLayout; any other type
      // throws ClassCastException here.
      return new ItemThemeDetailBinding((LinearLayout) rootView, viewVideoItemVideoParent, viewVideoItemLike, actionButton, adContainer, controlPanel, coverImage, detailOnlyView, emptyClickView, likeAnimView, likeText, loadingView, muteButton, pauseArea, playerPlaceholder, previewAnimView, previewBorder, previewButton, previewOverlay, previewTip, previewTitle, secondaryButton, titleText);
    }
    // The resource name of the missing id is appended to the StringDecoder text, so the exception
    // message identifies which child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
