/*
 * Binds the video player view layout, a ConstraintLayout holding a play button, a loading view, a
 * CallTextureView for video output, two mask views and a center guideline. inflate builds the tree
 * and optionally attaches it. bind then looks up all six children in order and builds the binding
 * only when every one is found. The play button and texture view are the views kept as public
 * fields, and the root is reached through getRoot.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import callshow.common.view.LoadingView;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.media.CallTextureView;
import com.quavafen.callshow.StringDecoder;

public final class ViewVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlayBtn;

  @NonNull
  public final CallTextureView videoTexture;

  private ViewVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centerHorizontalLine, @NonNull ImageView ivPlayBtn,
      @NonNull LoadingView loadingView, @NonNull CallTextureView videoTexture,
      @NonNull View viewMaskBottom, @NonNull View viewMaskTop) {
    this.rootView = rootView;
    this.ivPlayBtn = ivPlayBtn;
    this.videoTexture = videoTexture;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static ViewVideoPlayerBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    // Lookup runs center_horizontal_line, iv_PlayBtn, loading_view, video_texture,
    // view_mask_bottom, view_mask_top; if both masks are missing, id stops at
    // R.id.view_mask_bottom and that name is reported.
    missingId: {
      id = R.id.center_horizontal_line;
      Guideline centerHorizontalLine = rootView.findViewById(id);
      if (centerHorizontalLine == null) {
        break missingId;
      }

      // The id keeps its mixed case, iv_PlayBtn, so the layout and this lookup must match it
      // exactly.
      id = R.id.iv_PlayBtn;
      ImageView ivPlayBtn = rootView.findViewById(id);
      if (ivPlayBtn == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.video_texture;
      // The CallTextureView type is checked by a cast at this assignment, so a plain TextureView
      // with this id throws ClassCastException rather than returning null.
      CallTextureView videoTexture = rootView.findViewById(id);
      if (videoTexture == null) {
        break missingId;
      }

      id = R.id.view_mask_bottom;
      View viewMaskBottom = rootView.findViewById(id);
      if (viewMaskBottom == null) {
        break missingId;
      }

      id = R.id.view_mask_top;
      View viewMaskTop = rootView.findViewById(id);
      if (viewMaskTop == null) {
        break missingId;
      }

      return new ViewVideoPlayerBinding((ConstraintLayout) rootView, centerHorizontalLine, ivPlayBtn,
          loadingView, videoTexture, viewMaskBottom, viewMaskTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
