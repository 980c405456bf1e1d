/*
 * Binds the dialog_new_process_a layout, a LinearLayout root holding a FrameLayout, a plain View
 * and a GuideShadeView, and exposes them as typed fields. Either inflate overload feeds the root
 * into bind, which resolves content_view, finger_view and guide_shade_view in that order. It
 * throws a NullPointerException naming the first id that is absent.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.view.GuideShadeView;
import com.quavafen.callshow.StringDecoder;

public final class DialogNewProcessABinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentView;

  /**
   * Typed only as View, so callers get the base View API for finger_view whatever class the layout
   * declares.
   */
  @NonNull
  public final View fingerView;

  @NonNull
  public final GuideShadeView guideShadeView;

  private DialogNewProcessABinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentView,
      @NonNull View fingerView,
      @NonNull GuideShadeView guideShadeView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.fingerView = fingerView;
    this.guideShadeView = guideShadeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewProcessABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewProcessABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params but is not attached to by the inflater, so the call returns
    // the inflated root that bind expects.
    View root = inflater.inflate(R.layout.dialog_new_process_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewProcessABinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    missingId: {
      id = R.id.content_view;
      FrameLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.finger_view;
      View fingerView = rootView.findViewById(id);
      if (fingerView == null) {
        break missingId;
      }

      id = R.id.guide_shade_view;
      // findViewById is generic, so the GuideShadeView type comes from the assignment. A different
      // class under this id throws ClassCastException here rather than returning null.
      GuideShadeView guideShadeView = rootView.findViewById(id);
      if (guideShadeView == null) {
        break missingId;
      }

      return new DialogNewProcessABinding((LinearLayout) rootView, contentView, fingerView, guideShadeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
