/*
 * Binds the dialog_aixuan_special_permission layout: a finish button, a permission card layout,
 * and text views for the flow-window and system-setting entries. Inflation always goes through
 * bind. bind checks the four ids in declaration order and builds the binding only when none is
 * missing. Callers use the public fields and reach the whole dialog view through getRoot.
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

public final class DialogAixuanSpecialPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnFinish;

  @NonNull
  public final LinearLayout llPermissionCard;

  @NonNull
  public final TextView tvFlowWindow;

  @NonNull
  public final TextView tvSystemSetting;

  private DialogAixuanSpecialPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnFinish,
      @NonNull LinearLayout llPermissionCard,
      @NonNull TextView tvFlowWindow,
      @NonNull TextView tvSystemSetting) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.llPermissionCard = llPermissionCard;
    this.tvFlowWindow = tvFlowWindow;
    this.tvSystemSetting = tvSystemSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAixuanSpecialPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAixuanSpecialPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root comes back as is because attachToRoot is false. Adding it to the parent is
    // done explicitly afterwards, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_aixuan_special_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAixuanSpecialPermissionBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    // The labeled block acts as a single exit for every miss. The id variable is written before
    // each lookup, so after a break it names the view that was absent. For example, a layout
    // lacking ll_permission_card stops at the second lookup, and the later ids are never examined.
    missingId: {
      id = R.id.btn_finish;
      TextView btnFinish = rootView.findViewById(id);
      if (btnFinish == null) {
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

      // The root cast assumes the layout's top element is a LinearLayout.
      return new DialogAixuanSpecialPermissionBinding((LinearLayout) rootView, btnFinish, llPermissionCard, tvFlowWindow, tvSystemSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
