/*
 * Binds the dialog_unlock_success layout, exposing an ad FrameLayout and a confirm TextView under
 * a LinearLayout root. The inflate overloads create the tree and bind looks up the two children in
 * order. The instance is built only when both are present; otherwise a NullPointerException
 * carries the missing id's name.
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
import com.quavafen.callshow.StringDecoder;

public final class DialogUnlockSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.ad_container, so the layout must give this FrameLayout exactly that id.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView confirmButton;

  private DialogUnlockSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainer,
      @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlockSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnlockSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_unlock_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnlockSuccessBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    missingId: {
      // ad_container is looked up first, so if both ids are absent the error reports it rather
      // than confirm_button.
      id = R.id.ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      return new DialogUnlockSuccessBinding((LinearLayout) rootView, adContainer, confirmButton);
    }
    // Example: if ad_container is found but confirm_button is not, id equals R.id.confirm_button
    // here and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
