/*
 * Binds the fake virtual in-call layout, exposing a close ImageView and a top ImageView under a
 * LinearLayout root. inflate builds R.layout.activity_fake_virtual_in_call, optionally adds it to
 * a parent and delegates to bind. bind checks iv_close, then iv_top, and throws on the first id
 * absent from the tree.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

public final class ActivityFakeVirtualInCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTop;

  private ActivityFakeVirtualInCallBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose,
      @NonNull ImageView ivTop) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTop = ivTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFakeVirtualInCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFakeVirtualInCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fake_virtual_in_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFakeVirtualInCallBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    // Checked in a fixed order. If both ids are missing, the message names iv_close, since iv_top
    // is never looked up.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      // ivClose and ivTop are both ImageViews, so their order must match the constructor's
      // parameters or the fields would silently swap.
      return new ActivityFakeVirtualInCallBinding((LinearLayout) rootView, ivClose, ivTop);
    }
    // Resolves the id left by the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
