/*
 * Binds the dialog_chenlu_special_permission layout to fields: accessibility, close and
 * flow-window buttons, a title text, a FrameLayout content area and a plain View. inflate builds
 * the tree and defers to bind. bind resolves all six children in a fixed order and reports the
 * first missing id. The binding is constructed only when every lookup succeeds.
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

public final class DialogChenluSpecialPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accessibilityButton;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final View extraView;

  @NonNull
  public final TextView flowWindowButton;

  @NonNull
  public final TextView titleText;

  private DialogChenluSpecialPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accessibilityButton,
      @NonNull TextView closeButton,
      @NonNull FrameLayout contentLayout,
      @NonNull View extraView,
      @NonNull TextView flowWindowButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.accessibilityButton = accessibilityButton;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.extraView = extraView;
    this.flowWindowButton = flowWindowButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChenluSpecialPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChenluSpecialPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the inflated layout root, not the parent, and bind
    // depends on that. Attachment is left to the conditional addView below.
    View root = inflater.inflate(R.layout.dialog_chenlu_special_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChenluSpecialPermissionBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    // On any miss, control jumps past the return with id holding the last id tried. The message
    // therefore names the first absent view in lookup order; with extra_view and title_text both
    // gone, extra_view is reported.
    missingId: {
      id = R.id.accessibility_button;
      TextView accessibilityButton = rootView.findViewById(id);
      if (accessibilityButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      TextView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.extra_view;
      // extraView is typed as a plain View, so any view carrying extra_view satisfies the lookup
      // whatever its class.
      View extraView = rootView.findViewById(id);
      if (extraView == null) {
        break missingId;
      }

      id = R.id.flow_window_button;
      TextView flowWindowButton = rootView.findViewById(id);
      if (flowWindowButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root type throws ClassCastException
      // rather than the missing-view error.
      return new DialogChenluSpecialPermissionBinding((LinearLayout) rootView, accessibilityButton, closeButton, contentLayout, extraView, flowWindowButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
