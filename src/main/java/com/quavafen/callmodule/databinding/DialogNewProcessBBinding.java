/*
 * Binds the dialog_new_process_b layout, a LinearLayout root with a plain View and an
 * ImageTextView found by the ids cancel_view and confirm_view. Both inflate overloads end in bind,
 * which looks the two up in that order. It throws a NullPointerException naming the first missing
 * id.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.view.ImageTextView;
import com.quavafen.callshow.StringDecoder;

public final class DialogNewProcessBBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so only the base View API is available on cancel_view through this
   * binding.
   */
  @NonNull
  public final View cancelView;

  @NonNull
  public final ImageTextView confirmView;

  private DialogNewProcessBBinding(@NonNull LinearLayout rootView,
      @NonNull View cancelView,
      @NonNull ImageTextView confirmView) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.confirmView = confirmView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewProcessBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewProcessBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not parent, is returned because attachToRoot is false. attachToParent
    // true then attaches it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_new_process_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewProcessBBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    missingId: {
      id = R.id.cancel_view;
      View cancelView = rootView.findViewById(id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.confirm_view;
      ImageTextView confirmView = rootView.findViewById(id);
      if (confirmView == null) {
        break missingId;
      }

      // The LinearLayout cast requires the bound root to be that type; binding a different root
      // throws ClassCastException.
      return new DialogNewProcessBBinding((LinearLayout) rootView, cancelView, confirmView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
