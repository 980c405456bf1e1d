/*
 * Binds the in-app push dialog layout: an action TextView, an ImageView under the
 * cl_action_container id, a dismiss ImageView and a title TextView, all under a LinearLayout root.
 * inflate creates the tree and calls bind. bind looks up the four ids in order and either builds
 * the binding or throws naming the first missing one.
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

public final class ActivityDialogInsidePushBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAction;

  /**
   * Typed as ImageView despite its name, so the view with cl_action_container in the layout must
   * be an ImageView or one of its subclasses.
   */
  @NonNull
  public final ImageView clActionContainer;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final TextView tvActionTitle;

  private ActivityDialogInsidePushBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAction,
      @NonNull ImageView clActionContainer,
      @NonNull ImageView ivDismiss,
      @NonNull TextView tvActionTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.clActionContainer = clActionContainer;
    this.ivDismiss = ivDismiss;
    this.tvActionTitle = tvActionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialogInsidePushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialogInsidePushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dialog_inside_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialogInsidePushBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    missingId: {
      id = R.id.btn_action;
      TextView btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.cl_action_container;
      // A container class such as a ViewGroup found under this id would throw ClassCastException
      // at this assignment, because the local is an ImageView.
      ImageView clActionContainer = rootView.findViewById(id);
      if (clActionContainer == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageView ivDismiss = rootView.findViewById(id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.tv_action_title;
      TextView tvActionTitle = rootView.findViewById(id);
      if (tvActionTitle == null) {
        break missingId;
      }

      // Both ImageView arguments have the same type, so their order against the constructor's
      // parameters decides which field gets which view.
      return new ActivityDialogInsidePushBinding((LinearLayout) rootView, btnAction, clActionContainer, ivDismiss, tvActionTitle);
    }
    // Reached only after a break, and id then holds the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
