/*
 * Binds the dialog_go_autopermission layout, a LinearLayout root holding a Lottie animation view,
 * a FrameLayout container and a TextView, and keeps typed references to all three. Both inflate
 * overloads funnel into bind, which looks the children up in a fixed order. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

public final class DialogGoAutopermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final TextView btnGo;

  private DialogGoAutopermissionBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView,
      @NonNull FrameLayout bannerContainer,
      @NonNull TextView btnGo) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.animationView = animationView;
    this.bannerContainer = bannerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoAutopermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoAutopermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, not parent, while parent still
    // shapes its layout params. The optional addView afterwards is why attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_go_autopermission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoAutopermissionBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    // Lookups run animation_view, banner_container, then btn_go. If the first two resolve and
    // btn_go does not, id is R.id.btn_go at the break and that is the name reported.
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

      id = R.id.btn_go;
      TextView btnGo = rootView.findViewById(id);
      if (btnGo == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; bind on any other view type throws
      // ClassCastException here.
      return new DialogGoAutopermissionBinding((LinearLayout) rootView, animationView, bannerContainer, btnGo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
