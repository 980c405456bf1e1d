/*
 * Binds the dialog_feedback layout: a feedback-link button, a submit button, a dismiss image and a
 * RecyclerView. inflate creates the views from the layout resource and calls bind. bind finds the
 * four children by id in declaration order and reports the first one missing. The public fields
 * and getRoot give callers direct access to the views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

public final class DialogFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnFeedbackLink;

  @NonNull
  public final TextView btnSubmitFeedback;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnFeedbackLink,
      @NonNull TextView btnSubmitFeedback,
      @NonNull ImageView ivDismiss,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnFeedbackLink = btnFeedbackLink;
    this.btnSubmitFeedback = btnSubmitFeedback;
    this.ivDismiss = ivDismiss;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root that bind searches. The parent only supplies
    // layout parameters here and is added to explicitly when asked, which requires it to be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    // Each lookup overwrites id before searching, so after a break id holds the view that was not
    // found. For example, a layout lacking iv_dismiss fails at the third lookup, and recycler_view
    // is never looked up.
    missingId: {
      id = R.id.btn_feedback_link;
      TextView btnFeedbackLink = rootView.findViewById(id);
      if (btnFeedbackLink == null) {
        break missingId;
      }

      id = R.id.btn_submit_feedback;
      TextView btnSubmitFeedback = rootView.findViewById(id);
      if (btnSubmitFeedback == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageView ivDismiss = rootView.findViewById(id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // All four children were found here, and the root must be a LinearLayout for the cast.
      return new DialogFeedbackBinding((LinearLayout) rootView, btnFeedbackLink, btnSubmitFeedback, ivDismiss, recyclerView);
    }
    // The numeric id is converted to its package:id/entry resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
