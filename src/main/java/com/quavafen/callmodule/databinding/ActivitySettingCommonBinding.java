/*
 * Binds the activity_setting_common layout, including a nested title-bar layout exposed as its own
 * binding. inflate creates the tree, and bind resolves seven views by id in a fixed order. The
 * view found under over_theme_pages is handed to LayoutSettingTitleBarBinding.bind, and the
 * resulting binding, not the raw view, is stored. Any missing id ends binding with a
 * NullPointerException naming it.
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
import com.quavafen.callmodule.ui.view.SettingSwitchView;
import com.quavafen.callshow.StringDecoder;

public final class ActivitySettingCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View itemCallShow;

  @NonNull
  public final View itemCleanCache;

  @NonNull
  public final TextView itemLogoutAccount;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final SettingSwitchView itemEnableCallShow;

  /**
   * This field holds the binding of the included title-bar layout, so its children are reached
   * through this object rather than through a view.
   */
  @NonNull
  public final LayoutSettingTitleBarBinding overThemePages;

  private ActivitySettingCommonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack,
      @NonNull View itemCallShow,
      @NonNull View itemCleanCache,
      @NonNull TextView itemLogoutAccount,
      @NonNull TextView tvCacheSize,
      @NonNull SettingSwitchView itemEnableCallShow,
      @NonNull LayoutSettingTitleBarBinding overThemePages) {
    // Fields are assigned in a different order from the parameters; this is harmless, because each
    // assignment is an independent copy into a final field.
    this.rootView = rootView;
    this.itemEnableCallShow = itemEnableCallShow;
    this.overThemePages = overThemePages;
    this.ivBack = ivBack;
    this.itemCallShow = itemCallShow;
    this.itemCleanCache = itemCleanCache;
    this.itemLogoutAccount = itemLogoutAccount;
    this.tvCacheSize = tvCacheSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and attached only through addView below; attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingCommonBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    // The id is updated before each lookup, so a break carries the exact failing id out of the
    // block.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.item_call_show;
      View itemCallShow = rootView.findViewById(id);
      if (itemCallShow == null) {
        break missingId;
      }

      id = R.id.item_clean_cache;
      View itemCleanCache = rootView.findViewById(id);
      if (itemCleanCache == null) {
        break missingId;
      }

      id = R.id.item_logout_account;
      TextView itemLogoutAccount = rootView.findViewById(id);
      if (itemLogoutAccount == null) {
        break missingId;
      }

      id = R.id.tv_cache_size;
      TextView tvCacheSize = rootView.findViewById(id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.item_enable_call_show;
      SettingSwitchView itemEnableCallShow = rootView.findViewById(id);
      if (itemEnableCallShow == null) {
        break missingId;
      }

      // over_theme_pages is checked for existence as a plain View first; only once it is found is
      // it passed on for nested binding.
      id = R.id.over_theme_pages;
      View overThemePages = rootView.findViewById(id);
      if (overThemePages == null) {
        break missingId;
      }
      // The nested bind receives the found view as its own root, so the title bar's children are
      // resolved inside that view.
      LayoutSettingTitleBarBinding binding_overThemePages = LayoutSettingTitleBarBinding.bind(overThemePages);

      // The nested binding takes the place of the raw view in the constructor; all other arguments
      // are the views found above.
      return new ActivitySettingCommonBinding((LinearLayout) rootView, ivBack, itemCallShow, itemCleanCache, itemLogoutAccount, tvCacheSize,
          itemEnableCallShow, binding_overThemePages);
    }
    // Only the first missing id reaches this point, because the block is left at the first failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
