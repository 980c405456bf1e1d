/*
 * Binds the feedback form layout: a submit label, a content EditText, a phone label, a bar
 * container and a content-count label under a LinearLayout root. inflate builds the tree and calls
 * bind. bind resolves the five ids in the order the constructor takes them and throws on the first
 * missing one. The constructor stores each view in a final field, so the references stay fixed for
 * the binding's lifetime.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

public final class ActivityFeedBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final EditText edtContentInput;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final FrameLayout vLayoutBarState;

  /**
   * Typed as TextView, not EditText, so the edt_content_num view needs only to be a TextView.
   */
  @NonNull
  public final TextView edtContentNum;

  /**
   * The body assigns edtContentNum before the others. Order does not matter, since each final
   * field is set exactly once from its own parameter.
   */
  private ActivityFeedBackBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSubmit,
      @NonNull EditText edtContentInput,
      @NonNull TextView tvPhone,
      @NonNull FrameLayout vLayoutBarState,
      @NonNull TextView edtContentNum) {
    this.rootView = rootView;
    this.edtContentNum = edtContentNum;
    this.tvSubmit = tvSubmit;
    this.edtContentInput = edtContentInput;
    this.tvPhone = tvPhone;
    this.vLayoutBarState = vLayoutBarState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    missingId: {
      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.edt_content_input;
      // The found view must be an EditText or a subclass. A plain TextView with this id throws
      // ClassCastException at assignment.
      EditText edtContentInput = rootView.findViewById(id);
      if (edtContentInput == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.v_layout_bar_state;
      FrameLayout vLayoutBarState = rootView.findViewById(id);
      if (vLayoutBarState == null) {
        break missingId;
      }

      id = R.id.edt_content_num;
      TextView edtContentNum = rootView.findViewById(id);
      if (edtContentNum == null) {
        break missingId;
      }

      // Positional arguments follow the constructor's parameter order (tvSubmit, edtContentInput,
      // tvPhone, vLayoutBarState, edtContentNum), which differs from the field assignment order.
      return new ActivityFeedBackBinding((LinearLayout) rootView, tvSubmit, edtContentInput, tvPhone, vLayoutBarState, edtContentNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name of the first missing id.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
