/*
 * Binds the fragment_in_call layout to typed fields for answer and hang-up labels, a CallView, and
 * name and location texts. inflate creates the tree and hands it to bind. bind resolves every
 * child in a fixed order and throws as soon as one is absent, so every field of a returned
 * instance is non-null.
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
import com.quavafen.callmodule.call.CallView;
import com.quavafen.callshow.StringDecoder;

public final class FragmentInCallBinding implements ViewBinding {
  /**
   * Layout root exposed by getRoot. The cast in bind requires the inflated root to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAnswer;

  @NonNull
  public final TextView btnHangUp;

  @NonNull
  public final CallView callView;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  private FragmentInCallBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAnswer,
      @NonNull TextView btnHangUp,
      @NonNull CallView callView,
      @NonNull TextView tvLocation,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnAnswer = btnAnswer;
    this.btnHangUp = btnHangUp;
    this.callView = callView;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only supplies layout params, and the explicit addView then
    // attaches the view. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_in_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInCallBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    // A null lookup breaks out with id pointing at the child that failed. If tv_location is
    // missing, for instance, id equals R.id.tv_location and tv_name is never looked up.
    missingId: {
      id = R.id.btn_answer;
      TextView btnAnswer = rootView.findViewById(id);
      if (btnAnswer == null) {
        break missingId;
      }

      id = R.id.btn_hang_up;
      TextView btnHangUp = rootView.findViewById(id);
      if (btnHangUp == null) {
        break missingId;
      }

      id = R.id.call_view;
      // The assignment casts to CallView, so a view with this id of another type throws
      // ClassCastException instead of being reported as missing.
      CallView callView = rootView.findViewById(id);
      if (callView == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new FragmentInCallBinding((LinearLayout) rootView, btnAnswer, btnHangUp, callView, tvLocation, tvName);
    }
    // Converts the failing id to its package:id/entry name and appends it to the decoded text as
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
