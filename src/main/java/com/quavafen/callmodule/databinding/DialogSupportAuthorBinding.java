/*
 * Holds the views of the dialog_support_author layout: a close TextView and an ImageTextView under
 * a LinearLayout root. inflate builds the tree and passes it to bind, which checks both ids before
 * constructing the holder. A missing view ends in a NullPointerException that names it.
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
import com.quavafen.callmodule.ui.view.ImageTextView;
import com.quavafen.callshow.StringDecoder;

public final class DialogSupportAuthorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnClose;

  /**
   * Declared as the custom ImageTextView, so the view in the layout under btn_goto_video must be
   * of that type, or bind fails.
   */
  @NonNull
  public final ImageTextView btnGotoVideo;

  private DialogSupportAuthorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnClose,
      @NonNull ImageTextView btnGotoVideo) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnGotoVideo = btnGotoVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSupportAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSupportAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_support_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSupportAuthorBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    missingId: {
      id = R.id.btn_close;
      TextView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_goto_video;
      // btn_close is checked first, so when both views are missing the message names btn_close.
      ImageTextView btnGotoVideo = rootView.findViewById(id);
      if (btnGotoVideo == null) {
        break missingId;
      }

      return new DialogSupportAuthorBinding((LinearLayout) rootView, btnClose, btnGotoVideo);
    }
    // id holds whichever of the two ids failed, because each one is stored before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
