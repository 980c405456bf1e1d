/*
 * Binds the activity_new_user_setting layout to typed fields: text views, frame containers, two
 * LoadingViews, a Lottie animation view and a mask view. inflate produces the tree, and bind
 * resolves eleven children by id in a fixed order before building the binding around the
 * LinearLayout root. A missing child ends binding at once with a NullPointerException that carries
 * that child's resource name, so the layout and this class must declare the same ids.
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
import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

public final class ActivityNewUserSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSetting;

  @NonNull
  public final FrameLayout clContent;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final FrameLayout flVideoContainer;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final LottieAnimationView lottieSetting;

  @NonNull
  public final LoadingView resultView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View viewMask;

  private ActivityNewUserSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSetting,
      @NonNull FrameLayout clContent,
      @NonNull FrameLayout flAdContainer,
      @NonNull FrameLayout flVideoContainer,
      @NonNull LoadingView loadingView,
      @NonNull LottieAnimationView lottieSetting,
      @NonNull LoadingView resultView,
      @NonNull TextView tvCancel,
      @NonNull TextView tvCountDown,
      @NonNull TextView tvTip,
      @NonNull View viewMask) {
    this.rootView = rootView;
    this.btnSetting = btnSetting;
    this.clContent = clContent;
    this.flAdContainer = flAdContainer;
    this.flVideoContainer = flVideoContainer;
    this.loadingView = loadingView;
    this.lottieSetting = lottieSetting;
    this.resultView = resultView;
    this.tvCancel = tvCancel;
    this.tvCountDown = tvCountDown;
    this.tvTip = tvTip;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching it, and parent is added to only when attachToParent
    // is true; in that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_new_user_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewUserSettingBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    // The labeled block replaces a chain of nested ifs. Each null lookup breaks out with id still
    // set to the id it tried, e.g. a layout without tv_tip breaks at that step with id equal to
    // R.id.tv_tip.
    missingId: {
      id = R.id.btn_setting;
      TextView btnSetting = rootView.findViewById(id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.cl_content;
      FrameLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.fl_ad_container;
      FrameLayout flAdContainer = rootView.findViewById(id);
      if (flAdContainer == null) {
        break missingId;
      }

      id = R.id.fl_video_container;
      FrameLayout flVideoContainer = rootView.findViewById(id);
      if (flVideoContainer == null) {
        break missingId;
      }

      // loadingView and resultView share the LoadingView type but come from the distinct ids
      // loading_view and result_view, so they are separate views.
      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // The LottieAnimationView comes from the Lottie library. A view under lottie_setting of any
      // other type throws ClassCastException at this assignment.
      id = R.id.lottie_setting;
      LottieAnimationView lottieSetting = rootView.findViewById(id);
      if (lottieSetting == null) {
        break missingId;
      }

      id = R.id.result_view;
      LoadingView resultView = rootView.findViewById(id);
      if (resultView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // viewMask is kept as a plain View, so any view type under view_mask is accepted.
      id = R.id.view_mask;
      View viewMask = rootView.findViewById(id);
      if (viewMask == null) {
        break missingId;
      }

      // The constructor arguments follow the parameter order exactly; two fields of the same type,
      // such as loadingView and resultView, would swap silently if they were reordered.
      return new ActivityNewUserSettingBinding((LinearLayout) rootView, btnSetting, clContent, flAdContainer, flVideoContainer, loadingView, lottieSetting, resultView, tvCancel, tvCountDown, tvTip, viewMask);
    }
    // The numeric id is converted to its resource name so that the exception identifies the
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
