/*
 * Gives typed access to the dialog_set_wallpaper layout: a Lottie animation view, a banner
 * FrameLayout and three TextViews under a LinearLayout root. Callers either inflate the layout
 * here or pass an existing tree to bind. Both routes end in bind, which looks up the five children
 * in a fixed order and builds the instance only after all of them are found.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

public final class DialogSetWallpaperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView btnSet;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view.
   */
  private DialogSetWallpaperBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView,
      @NonNull FrameLayout bannerContainer,
      @NonNull TextView closeButton,
      @NonNull TextView textView,
      @NonNull TextView btnSet) {
    this.rootView = rootView;
    this.btnSet = btnSet;
    this.animationView = animationView;
    this.bannerContainer = bannerContainer;
    this.closeButton = closeButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params come from parent when one is given, but the view is attached only in the
    // branch below.
    View root = inflater.inflate(R.layout.dialog_set_wallpaper, parent, false);
    if (attachToParent) {
      // When attachToParent is true, this call needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetWallpaperBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it. Because
    // id is reassigned before each lookup, it always holds the id that was being looked up when
    // the break happened.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.banner_container;
      FrameLayout bannerContainer = rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.close_button;
      TextView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.btn_set;
      TextView btnSet = rootView.findViewById(id);
      if (btnSet == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's top-level view is not a
      // LinearLayout.
      return new DialogSetWallpaperBinding((LinearLayout) rootView, animationView, bannerContainer, closeButton, textView, btnSet);
    }
    // Example: if animation_view and banner_container are found but close_button is not, the break
    // leaves id equal to R.id.close_button, and getResourceName returns its
    // package:id/close_button form, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
