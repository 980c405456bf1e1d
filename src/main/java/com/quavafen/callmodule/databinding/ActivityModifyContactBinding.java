/*
 * Binds the activity_modify_contact layout to typed fields, including a CommonActionBar and a
 * RecyclerView. inflate creates the tree and passes its root to bind, which resolves seven
 * children in a fixed order and wraps them with the root. The first child that cannot be found
 * aborts binding with a NullPointerException naming its id; no lookups after that one are tried.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.view.CommonActionBar;
import com.quavafen.callshow.StringDecoder;

public final class ActivityModifyContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView btnThemeSetting;

  @NonNull
  public final TextView btnRingSetting;

  /**
   * iconBack is looked up under icon_back, an id separate from ivBack's iv_back, so the two fields
   * can refer to different images.
   */
  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final CommonActionBar mActionBar;

  @NonNull
  public final TextView tvSettingText;

  @NonNull
  public final RecyclerView rvContact;

  private ActivityModifyContactBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack,
      @NonNull TextView btnThemeSetting,
      @NonNull TextView btnRingSetting,
      @NonNull ImageView iconBack,
      @NonNull CommonActionBar mActionBar,
      @NonNull TextView tvSettingText,
      @NonNull RecyclerView rvContact) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.btnThemeSetting = btnThemeSetting;
    this.btnRingSetting = btnRingSetting;
    this.iconBack = iconBack;
    this.mActionBar = mActionBar;
    this.tvSettingText = tvSettingText;
    this.rvContact = rvContact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated with attachToRoot false and attached manually below, so a non-null
    // parent is required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_modify_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyContactBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    // Each step stores the id before its lookup, so a break out of this block leaves the failing
    // id in place for the error message.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.btn_theme_setting;
      TextView btnThemeSetting = rootView.findViewById(id);
      if (btnThemeSetting == null) {
        break missingId;
      }

      id = R.id.btn_ring_setting;
      TextView btnRingSetting = rootView.findViewById(id);
      if (btnRingSetting == null) {
        break missingId;
      }

      id = R.id.icon_back;
      ImageView iconBack = rootView.findViewById(id);
      if (iconBack == null) {
        break missingId;
      }

      // findViewById is generic, so a view under m_action_bar that is not a CommonActionBar fails
      // with ClassCastException here instead of reaching the null check.
      id = R.id.m_action_bar;
      CommonActionBar mActionBar = rootView.findViewById(id);
      if (mActionBar == null) {
        break missingId;
      }

      id = R.id.tv_setting_text;
      TextView tvSettingText = rootView.findViewById(id);
      if (tvSettingText == null) {
        break missingId;
      }

      id = R.id.rv_contact;
      RecyclerView rvContact = rootView.findViewById(id);
      if (rvContact == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups succeed; the root itself must be a
      // LinearLayout for the cast to pass.
      return new ActivityModifyContactBinding((LinearLayout) rootView, ivBack, btnThemeSetting, btnRingSetting, iconBack, mActionBar, tvSettingText, rvContact);
    }
    // Only the first missing id is reported, because the block is left at the first null result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
