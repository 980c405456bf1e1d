/*
 * View binding for the setting-success dialog layout: it holds the root LinearLayout plus the
 * confirm button and title text, each found by id. inflate always inflates without attaching and
 * attaches by hand if asked. bind then looks up each child and fails with a NullPointerException
 * naming the id it could not find.
 */
package com.xm.duotingcallshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.callshow.StringDecoder;
import com.xm.duotingcallshow.R;

public final class DuotingDialogSettingSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView titleText;

  private DuotingDialogSettingSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DuotingDialogSettingSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the returned view as the layout root
    // rather than the parent, so bind gets the right view. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.duoting_dialog_setting_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DuotingDialogSettingSuccessBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    missingId: {
      id = R.id.confirm_button;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DuotingDialogSettingSuccessBinding((LinearLayout) rootView, confirmButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
