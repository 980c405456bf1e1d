/*
 * Binds the dialog_qingkong_special_permission layout, a LinearLayout root with four TextViews and
 * a nested LinearLayout found by id. Both inflate overloads hand the inflated root to bind, which
 * resolves tv_system_setting, tv_float_window, tv_title, tv_done and ll_video_ringtone in that
 * order. The binding is built only when all five exist; the first missing id ends the walk in a
 * NullPointerException that names it.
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

public final class DialogQingkongSpecialPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSystemSetting;

  @NonNull
  public final TextView tvFloatWindow;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final LinearLayout llVideoRingtone;

  /**
   * Four parameters share the TextView type, so this order must stay in step with the argument
   * list in bind; a swap compiles and binds the wrong views.
   */
  private DialogQingkongSpecialPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSystemSetting,
      @NonNull TextView tvFloatWindow,
      @NonNull TextView tvTitle,
      @NonNull TextView tvDone,
      @NonNull LinearLayout llVideoRingtone) {
    this.rootView = rootView;
    this.tvSystemSetting = tvSystemSetting;
    this.tvFloatWindow = tvFloatWindow;
    this.tvTitle = tvTitle;
    this.tvDone = tvDone;
    this.llVideoRingtone = llVideoRingtone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQingkongSpecialPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQingkongSpecialPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout's own root, which bind casts to
    // LinearLayout, while parent still supplies its layout params.
    View root = inflater.inflate(R.layout.dialog_qingkong_special_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQingkongSpecialPermissionBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    missingId: {
      id = R.id.tv_system_setting;
      TextView tvSystemSetting = rootView.findViewById(id);
      if (tvSystemSetting == null) {
        break missingId;
      }

      id = R.id.tv_float_window;
      TextView tvFloatWindow = rootView.findViewById(id);
      if (tvFloatWindow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = rootView.findViewById(id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.ll_video_ringtone;
      // ll_video_ringtone is the last lookup, so it is reported only when the four TextViews
      // before it were all found.
      LinearLayout llVideoRingtone = rootView.findViewById(id);
      if (llVideoRingtone == null) {
        break missingId;
      }

      return new DialogQingkongSpecialPermissionBinding((LinearLayout) rootView, tvSystemSetting, tvFloatWindow, tvTitle, tvDone, llVideoRingtone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a decoded prefix with the missing child's full resource name.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
