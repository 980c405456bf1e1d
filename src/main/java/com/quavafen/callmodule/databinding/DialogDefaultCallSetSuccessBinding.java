/*
 * Binds the dialog_default_call_set_success layout, exposing a Lottie animation view, a
 * tv_count_down text view and an OK button. inflate creates the views from the layout and hands
 * the root to bind. bind checks each id in order before building the binding. Callers reach the
 * dialog's view tree through getRoot.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

public final class DialogDefaultCallSetSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView btnOk;

  private DialogDefaultCallSetSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lottieView,
      @NonNull TextView tvCountDown,
      @NonNull TextView btnOk) {
    this.rootView = rootView;
    this.lottieView = lottieView;
    this.tvCountDown = tvCountDown;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDefaultCallSetSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDefaultCallSetSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the return value is the layout root rather than the
    // parent. It is added to the parent only when requested, which assumes the parent is non-null.
    View root = inflater.inflate(R.layout.dialog_default_call_set_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDefaultCallSetSuccessBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    // A miss exits the block with id still holding that view's id, so the error path can name it.
    // If the count-down view is absent, the failure happens at the second lookup and btn_ok is not
    // checked.
    missingId: {
      id = R.id.lottie_view;
      LottieAnimationView lottieView = rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      // All three views were found here, and the root must be a LinearLayout for the cast.
      return new DialogDefaultCallSetSuccessBinding((LinearLayout) rootView, lottieView, tvCountDown, btnOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
