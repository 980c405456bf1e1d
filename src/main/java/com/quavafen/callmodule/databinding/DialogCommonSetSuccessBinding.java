/*
 * Gives typed access to the dialog_common_set_success layout: a Lottie animation view, an OK
 * button, a FrameLayout container named flAdContainer and a title text. inflate turns the layout
 * resource into views and calls bind. bind finds the four children by id and constructs the
 * binding from them. getRoot returns the enclosing LinearLayout.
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

public final class DialogCommonSetSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final TextView tvTitle;

  private DialogCommonSetSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lottieView,
      @NonNull TextView btnOk,
      @NonNull FrameLayout flAdContainer,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lottieView = lottieView;
    this.btnOk = btnOk;
    this.flAdContainer = flAdContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonSetSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonSetSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the layout root itself. The explicit
    // addView then attaches the root when asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_common_set_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonSetSuccessBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    // The lookup order is lottie_view, btn_ok, fl_ad_container, tv_title, and a break stops at the
    // first miss with id set to it. A layout missing btn_ok is therefore reported as btn_ok, and
    // fl_ad_container and tv_title are not checked.
    missingId: {
      id = R.id.lottie_view;
      LottieAnimationView lottieView = rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.fl_ad_container;
      FrameLayout flAdContainer = rootView.findViewById(id);
      if (flAdContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogCommonSetSuccessBinding((LinearLayout) rootView, lottieView, btnOk, flAdContainer, tvTitle);
    }
    // The numeric id is resolved to its package:id/entry name and appended to the decoded prefix
    // as the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
