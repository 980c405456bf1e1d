/*
 * Gives typed access to the views of the dialog_aixiu_special_permission layout. There are seven
 * child views: a finish button, two image and text pairs for the flow-window and system-setting
 * entries, a permission card layout and a title. Both inflate overloads end in bind, which
 * resolves every child by id before the constructor stores them. A binding therefore exists only
 * when all seven views were found.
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

public final class DialogAixiuSpecialPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnFinish;

  @NonNull
  public final ImageView ivFlowWindow;

  @NonNull
  public final ImageView ivSystemSetting;

  @NonNull
  public final LinearLayout llPermissionCard;

  @NonNull
  public final TextView tvFlowWindow;

  @NonNull
  public final TextView tvSystemSetting;

  @NonNull
  public final TextView tvTitle;

  private DialogAixiuSpecialPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnFinish,
      @NonNull ImageView ivFlowWindow,
      @NonNull ImageView ivSystemSetting,
      @NonNull LinearLayout llPermissionCard,
      @NonNull TextView tvFlowWindow,
      @NonNull TextView tvSystemSetting,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.ivFlowWindow = ivFlowWindow;
    this.ivSystemSetting = ivSystemSetting;
    this.llPermissionCard = llPermissionCard;
    this.tvFlowWindow = tvFlowWindow;
    this.tvSystemSetting = tvSystemSetting;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAixiuSpecialPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAixiuSpecialPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root that bind expects, while the
    // parent is still used for layout parameters. The optional attach follows as a separate step,
    // and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_aixiu_special_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAixiuSpecialPermissionBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    // Lookups run in a fixed order, and each break carries the current id to the error path below.
    // For example, if only tv_flow_window and tv_title are missing, the first four lookups
    // succeed. The fifth then breaks with id set to tv_flow_window, so tv_title is never checked
    // or reported.
    missingId: {
      id = R.id.btn_finish;
      TextView btnFinish = rootView.findViewById(id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.iv_flow_window;
      ImageView ivFlowWindow = rootView.findViewById(id);
      if (ivFlowWindow == null) {
        break missingId;
      }

      id = R.id.iv_system_setting;
      ImageView ivSystemSetting = rootView.findViewById(id);
      if (ivSystemSetting == null) {
        break missingId;
      }

      id = R.id.ll_permission_card;
      LinearLayout llPermissionCard = rootView.findViewById(id);
      if (llPermissionCard == null) {
        break missingId;
      }

      id = R.id.tv_flow_window;
      TextView tvFlowWindow = rootView.findViewById(id);
      if (tvFlowWindow == null) {
        break missingId;
      }

      id = R.id.tv_system_setting;
      TextView tvSystemSetting = rootView.findViewById(id);
      if (tvSystemSetting == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The binding is built only after all seven lookups succeed. The root must be a LinearLayout
      // or the cast throws ClassCastException.
      return new DialogAixiuSpecialPermissionBinding((LinearLayout) rootView, btnFinish, ivFlowWindow, ivSystemSetting, llPermissionCard, tvFlowWindow, tvSystemSetting, tvTitle);
    }
    // The resolved name, of the form package:id/entry, is concatenated after the decoded prefix to
    // form the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
