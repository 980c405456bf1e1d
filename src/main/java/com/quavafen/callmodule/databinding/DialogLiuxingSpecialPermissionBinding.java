/*
 * Binds the dialog_liuxing_special_permission layout: a LinearLayout root with three TextViews and
 * a nested LinearLayout, each found by id. Inflation through either inflate overload ends in bind,
 * which resolves btn_confirm, tv_float_window, tv_system_setting and ll_notification in turn. It
 * builds the binding only when all four exist.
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

import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

public final class DialogLiuxingSpecialPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView tvFloatWindow;

  @NonNull
  public final TextView tvSystemSetting;

  @NonNull
  public final LinearLayout llNotification;

  /**
   * The three TextView parameters share a type, so their order here must match the argument order
   * in bind; a swap would compile and silently bind the wrong views.
   */
  private DialogLiuxingSpecialPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnConfirm,
      @NonNull TextView tvFloatWindow,
      @NonNull TextView tvSystemSetting,
      @NonNull LinearLayout llNotification) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvFloatWindow = tvFloatWindow;
    this.tvSystemSetting = tvSystemSetting;
    this.llNotification = llNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiuxingSpecialPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiuxingSpecialPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root instead of parent. addView then
    // attaches it only when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_liuxing_special_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiuxingSpecialPermissionBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_float_window;
      TextView tvFloatWindow = rootView.findViewById(id);
      if (tvFloatWindow == null) {
        break missingId;
      }

      id = R.id.tv_system_setting;
      TextView tvSystemSetting = rootView.findViewById(id);
      if (tvSystemSetting == null) {
        break missingId;
      }

      id = R.id.ll_notification;
      LinearLayout llNotification = rootView.findViewById(id);
      if (llNotification == null) {
        break missingId;
      }

      return new DialogLiuxingSpecialPermissionBinding((LinearLayout) rootView, btnConfirm, tvFloatWindow, tvSystemSetting, llNotification);
    }
    // Reached only through a break, so id names the first missing child; with all but
    // ll_notification present it is R.id.ll_notification. getResourceName turns that id into the
    // full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
