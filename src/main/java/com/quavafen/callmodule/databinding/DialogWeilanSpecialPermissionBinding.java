/*
 * Gives typed access to the dialog_weilan_special_permission layout: two setting rows, each a
 * TextView plus an ImageView, a nested LinearLayout, a title and a confirm TextView, all under a
 * LinearLayout root. inflate creates the tree and always passes it to bind. bind looks up the
 * seven children in a fixed sequence and builds the holder only when every lookup succeeds.
 * Otherwise it throws a NullPointerException whose message ends with the missing id's resource
 * name.
 */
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

public final class DialogWeilanSpecialPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSystemSetting;

  /**
   * The ImageView and TextView of each setting row are separate fields with separate ids, so both
   * must exist in the layout.
   */
  @NonNull
  public final ImageView ivSystemSetting;

  @NonNull
  public final TextView tvFlowWindow;

  @NonNull
  public final ImageView ivFlowWindow;

  @NonNull
  public final LinearLayout llVideoRingtone;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView btnConfirm;

  private DialogWeilanSpecialPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSystemSetting,
      @NonNull ImageView ivSystemSetting,
      @NonNull TextView tvFlowWindow,
      @NonNull ImageView ivFlowWindow,
      @NonNull LinearLayout llVideoRingtone,
      @NonNull TextView tvTitle,
      @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.tvSystemSetting = tvSystemSetting;
    this.ivSystemSetting = ivSystemSetting;
    this.tvFlowWindow = tvFlowWindow;
    this.ivFlowWindow = ivFlowWindow;
    this.llVideoRingtone = llVideoRingtone;
    this.tvTitle = tvTitle;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeilanSpecialPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeilanSpecialPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_weilan_special_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeilanSpecialPermissionBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    // Each step writes id before its lookup. If a lookup fails, the break carries that id out of
    // the block while the views already found are discarded.
    missingId: {
      id = R.id.tv_system_setting;
      TextView tvSystemSetting = rootView.findViewById(id);
      if (tvSystemSetting == null) {
        break missingId;
      }

      id = R.id.iv_system_setting;
      ImageView ivSystemSetting = rootView.findViewById(id);
      if (ivSystemSetting == null) {
        break missingId;
      }

      id = R.id.tv_flow_window;
      TextView tvFlowWindow = rootView.findViewById(id);
      if (tvFlowWindow == null) {
        break missingId;
      }

      id = R.id.iv_flow_window;
      ImageView ivFlowWindow = rootView.findViewById(id);
      if (ivFlowWindow == null) {
        break missingId;
      }

      // If the view with this id is not a LinearLayout, the generic findViewById result fails its
      // cast here with ClassCastException rather than returning null.
      id = R.id.ll_video_ringtone;
      LinearLayout llVideoRingtone = rootView.findViewById(id);
      if (llVideoRingtone == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. Several of them share the
      // TextView type, so a swap would still compile.
      return new DialogWeilanSpecialPermissionBinding((LinearLayout) rootView, tvSystemSetting, ivSystemSetting, tvFlowWindow, ivFlowWindow, llVideoRingtone, tvTitle, btnConfirm);
    }
    // Example: if the first four lookups succeed and ll_video_ringtone is absent, id is
    // R.id.ll_video_ringtone and the message names it. Later views such as tv_title are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
