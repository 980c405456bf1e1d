/*
 * Binds the activity_setting_success_preview layout: three TextViews, a FrameLayout and a
 * LoadingView under a LinearLayout root. inflate creates the view tree and passes it to bind,
 * which finds each child by id in order and builds the binding. A missing child aborts with a
 * NullPointerException naming its id.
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

import callshow.common.view.LoadingView;
import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

public final class ActivitySettingSuccessPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final FrameLayout flVideoContainer;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView tvAppName;

  private ActivitySettingSuccessPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnClose,
      @NonNull TextView btnDone,
      @NonNull FrameLayout flVideoContainer,
      @NonNull LoadingView loadingView,
      @NonNull TextView tvAppName) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDone = btnDone;
    this.flVideoContainer = flVideoContainer;
    this.loadingView = loadingView;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingSuccessPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingSuccessPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflated tree stays detached until the optional addView below,
    // and that call requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting_success_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingSuccessPreviewBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    // Breaking out of this labeled block on a null lookup skips the constructor and keeps id set
    // to the view that was not found.
    missingId: {
      id = R.id.btn_close;
      TextView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_done;
      TextView btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.fl_video_container;
      FrameLayout flVideoContainer = rootView.findViewById(id);
      if (flVideoContainer == null) {
        break missingId;
      }

      // loading_view must resolve to a LoadingView; a view of any other type under that id throws
      // ClassCastException here.
      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      // Reached only when all five lookups return views; the cast fails if the root is not a
      // LinearLayout.
      return new ActivitySettingSuccessPreviewBinding((LinearLayout) rootView, btnClose, btnDone, flVideoContainer, loadingView, tvAppName);
    }
    // The failing id is turned into its resource name so that the exception shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
