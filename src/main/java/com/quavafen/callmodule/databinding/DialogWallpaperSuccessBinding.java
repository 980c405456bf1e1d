/*
 * Wraps the dialog_wallpaper_success layout, giving typed fields for an ImageTextView button, an
 * ad FrameLayout and a content TextView under a LinearLayout root. Creating the tree through
 * inflate and checking it in bind happen in that order. bind does the three lookups one after
 * another and fails on the first absent id, so a returned instance has every field set.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.view.ImageTextView;
import com.quavafen.callshow.StringDecoder;

public final class DialogWallpaperSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the custom ImageTextView, so the btn_ok view in the layout must be that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageTextView btnOk;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final TextView tvContent;

  private DialogWallpaperSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull ImageTextView btnOk,
      @NonNull FrameLayout flAdContainer,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.flAdContainer = flAdContainer;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWallpaperSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWallpaperSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps layout params from the parent's type
    // while letting this method decide on addView.
    View root = inflater.inflate(R.layout.dialog_wallpaper_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWallpaperSuccessBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    // The order btn_ok, fl_ad_container, tv_content decides which name is reported when more than
    // one view is missing.
    missingId: {
      id = R.id.btn_ok;
      ImageTextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.fl_ad_container;
      FrameLayout flAdContainer = rootView.findViewById(id);
      if (flAdContainer == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new DialogWallpaperSuccessBinding((LinearLayout) rootView, btnOk, flAdContainer, tvContent);
    }
    // getResourceName turns the numeric id into its package:id/name string, for example one ending
    // in id/fl_ad_container when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
