/*
 * View binding for the video detail fragment layout: a LinearLayout root with a FrameLayout
 * container, a cover image, a DuoTingLoadingView and two text buttons. Both inflate forms end in
 * bind. bind finds all five children by id and builds the binding, or throws a
 * NullPointerException whose message ends with the resource name of the first child it could not
 * find.
 */
package com.xm.duotingcallshow.databinding;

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

import com.quavafen.callshow.StringDecoder;
import com.xm.duotingcallshow.R;
import com.xm.duotingcallshow.view.DuoTingLoadingView;

public final class DuotingFragmentVideoDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView coverView;

  @NonNull
  public final DuoTingLoadingView loadingView;

  @NonNull
  public final TextView primaryButton;

  @NonNull
  public final TextView secondaryButton;

  private DuotingFragmentVideoDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container,
      @NonNull ImageView coverView,
      @NonNull DuoTingLoadingView loadingView,
      @NonNull TextView primaryButton,
      @NonNull TextView secondaryButton) {
    this.rootView = rootView;
    this.container = container;
    this.coverView = coverView;
    this.loadingView = loadingView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DuotingFragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DuotingFragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be resolved even when not attaching. Attaching
    // is left to addView afterwards, so the returned view is always the layout root.
    View root = inflater.inflate(R.layout.duoting_fragment_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DuotingFragmentVideoDetailBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    // Lookups run in a fixed order: container, cover_view, loading_view, primary_button,
    // secondary_button. If, say, loading_view is absent, id holds R.id.loading_view at the break
    // and the two buttons are never searched.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cover_view;
      ImageView coverView = rootView.findViewById(id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      DuoTingLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.primary_button;
      TextView primaryButton = rootView.findViewById(id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      TextView secondaryButton = rootView.findViewById(id);
      if (secondaryButton == null) {
        break missingId;
      }

      return new DuotingFragmentVideoDetailBinding((LinearLayout) rootView, container, coverView, loadingView, primaryButton, secondaryButton);
    }
    // getResourceName turns the int id into its package:type/name form for the message. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
