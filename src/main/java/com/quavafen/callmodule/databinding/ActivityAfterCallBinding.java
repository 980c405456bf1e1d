/*
 * Wraps the after-call screen's views in typed fields. inflate builds
 * R.layout.activity_after_call, may add it to a parent, and passes the root to bind. bind finds
 * seven child views by id, and the private constructor stores them. Every field is final and set
 * once, so a binding comes only from bind or inflate. If any expected id is missing from the tree,
 * bind throws instead of returning a partly filled binding.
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

public final class ActivityAfterCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAddShortcut;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final ImageView ivStatusIcon;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  private ActivityAfterCallBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAddShortcut,
      @NonNull TextView btnClose,
      @NonNull ImageView ivStatusIcon,
      @NonNull TextView tvContactName,
      @NonNull TextView tvPhoneNumber,
      @NonNull TextView tvStatus,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnAddShortcut = btnAddShortcut;
    this.btnClose = btnClose;
    this.ivStatusIcon = ivStatusIcon;
    this.tvContactName = tvContactName;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAfterCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attach false, so parent only supplies layout params for the
   * root. When attachToParent is true, addView adds the root afterwards, and parent must then be
   * non-null.
   */
  @NonNull
  public static ActivityAfterCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_after_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAfterCallBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    // Any failed lookup breaks out of the labeled block and skips the constructor. id always holds
    // the last id tried, so after a break it names the missing view. Lookups run in field order:
    // if tv_status and tv_time are both absent, the message names tv_status.
    missingId: {
      id = R.id.btn_add_shortcut;
      TextView btnAddShortcut = rootView.findViewById(id);
      if (btnAddShortcut == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_status_icon;
      ImageView ivStatusIcon = rootView.findViewById(id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      id = R.id.tv_contact_name;
      TextView tvContactName = rootView.findViewById(id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed. A root that is not a LinearLayout
      // fails here with ClassCastException, not with the missing-id error.
      return new ActivityAfterCallBinding((LinearLayout) rootView, btnAddShortcut, btnClose, ivStatusIcon, tvContactName, tvPhoneNumber, tvStatus, tvTime);
    }
    // getResourceName turns the numeric id into its full resource name, which is appended to the
    // decoded message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
