package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

public final class DialogOvSpecialPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnFloatWindow;

  @NonNull
  public final TextView btnSystemSetting;

  @NonNull
  public final TextView ivFloatWindowDone;

  @NonNull
  public final ImageView ivFloatWindowTodo;

  @NonNull
  public final TextView ivSystemSettingDone;

  @NonNull
  public final ImageView ivSystemSettingTodo;

  @NonNull
  public final TextView tvFloatWindowDesc;

  @NonNull
  public final TextView tvFloatWindowTitle;

  @NonNull
  public final TextView tvSystemSettingDesc;

  @NonNull
  public final TextView tvSystemSettingTitle;

  /**
   * Nine of the eleven child parameters are TextViews, so their order must match the argument list
   * in bind exactly; a swap still compiles and silently binds the wrong views.
   */
  private DialogOvSpecialPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnClose,
      @NonNull TextView btnFloatWindow,
      @NonNull TextView btnSystemSetting,
      @NonNull TextView ivFloatWindowDone,
      @NonNull ImageView ivFloatWindowTodo,
      @NonNull TextView ivSystemSettingDone,
      @NonNull ImageView ivSystemSettingTodo,
      @NonNull TextView tvFloatWindowDesc,
      @NonNull TextView tvFloatWindowTitle,
      @NonNull TextView tvSystemSettingDesc,
      @NonNull TextView tvSystemSettingTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnFloatWindow = btnFloatWindow;
    this.btnSystemSetting = btnSystemSetting;
    this.ivFloatWindowDone = ivFloatWindowDone;
    this.ivFloatWindowTodo = ivFloatWindowTodo;
    this.ivSystemSettingDone = ivSystemSettingDone;
    this.ivSystemSettingTodo = ivSystemSettingTodo;
    this.tvFloatWindowDesc = tvFloatWindowDesc;
    this.tvFloatWindowTitle = tvFloatWindowTitle;
    this.tvSystemSettingDesc = tvSystemSettingDesc;
    this.tvSystemSettingTitle = tvSystemSettingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOvSpecialPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOvSpecialPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the dialog's own root rather than parent, so
    // bind receives the LinearLayout. parent only shapes its layout params, and attachToParent
    // true needs it non-null for addView.
    View root = inflater.inflate(R.layout.dialog_ov_special_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOvSpecialPermissionBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    // Each step first records the id it is about to look up, so at any break id names exactly the
    // child that was missing. For example, if only iv_system_setting_todo is absent, the first six
    // lookups succeed and the seventh breaks with that id.
    missingId: {
      id = R.id.btn_close;
      TextView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_float_window;
      TextView btnFloatWindow = rootView.findViewById(id);
      if (btnFloatWindow == null) {
        break missingId;
      }

      id = R.id.btn_system_setting;
      TextView btnSystemSetting = rootView.findViewById(id);
      if (btnSystemSetting == null) {
        break missingId;
      }

      id = R.id.iv_float_window_done;
      TextView ivFloatWindowDone = rootView.findViewById(id);
      if (ivFloatWindowDone == null) {
        break missingId;
      }

      id = R.id.iv_float_window_todo;
      // A view under this id that is not an ImageView throws ClassCastException at this assignment
      // instead of taking the null branch.
      ImageView ivFloatWindowTodo = rootView.findViewById(id);
      if (ivFloatWindowTodo == null) {
        break missingId;
      }

      id = R.id.iv_system_setting_done;
      TextView ivSystemSettingDone = rootView.findViewById(id);
      if (ivSystemSettingDone == null) {
        break missingId;
      }

      id = R.id.iv_system_setting_todo;
      ImageView ivSystemSettingTodo = rootView.findViewById(id);
      if (ivSystemSettingTodo == null) {
        break missingId;
      }

      id = R.id.tv_float_window_desc;
      TextView tvFloatWindowDesc = rootView.findViewById(id);
      if (tvFloatWindowDesc == null) {
        break missingId;
      }

      id = R.id.tv_float_window_title;
      TextView tvFloatWindowTitle = rootView.findViewById(id);
      if (tvFloatWindowTitle == null) {
        break missingId;
      }

      id = R.id.tv_system_setting_desc;
      TextView tvSystemSettingDesc = rootView.findViewById(id);
      if (tvSystemSettingDesc == null) {
        break missingId;
      }

      id = R.id.tv_system_setting_title;
      TextView tvSystemSettingTitle = rootView.findViewById(id);
      if (tvSystemSettingTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout requires the bound root to be one; another root type throws
      // ClassCastException.
      return new DialogOvSpecialPermissionBinding((LinearLayout) rootView, btnClose, btnFloatWindow, btnSystemSetting, ivFloatWindowDone, ivFloatWindowTodo, ivSystemSettingDone, ivSystemSettingTodo, tvFloatWindowDesc, tvFloatWindowTitle, tvSystemSettingDesc, tvSystemSettingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
