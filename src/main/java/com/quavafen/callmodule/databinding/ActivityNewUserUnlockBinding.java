/*
 * Binds the activity_new_user_unlock layout: a FrameLayout and three TextViews under a
 * LinearLayout root. inflate creates the tree and passes the root to bind, which looks each child
 * up by id in turn. Binding succeeds only when all four are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

public final class ActivityNewUserUnlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout rewardView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCountDown;

  private ActivityNewUserUnlockBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout rewardView,
      @NonNull TextView titleView,
      @NonNull TextView tvCancel,
      @NonNull TextView tvCountDown) {
    this.rootView = rootView;
    this.rewardView = rewardView;
    this.titleView = titleView;
    this.tvCancel = tvCancel;
    this.tvCountDown = tvCountDown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewUserUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewUserUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the tree itself; when attachToParent is true, parent.addView does
    // the attaching, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_new_user_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewUserUnlockBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    // id always holds the id of the lookup in progress, so breaking out of this block on a null
    // result carries that id to the error path below.
    missingId: {
      id = R.id.reward_view;
      FrameLayout rewardView = rootView.findViewById(id);
      if (rewardView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new ActivityNewUserUnlockBinding((LinearLayout) rootView, rewardView, titleView, tvCancel, tvCountDown);
    }
    // The exception message is built from a decoded prefix plus the resource name of the id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
