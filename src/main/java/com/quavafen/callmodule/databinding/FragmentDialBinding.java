/*
 * Binds the fragment_dial layout, exposing five TextViews for the hang-up button, a counter, the
 * entered number, location and name, plus a FrameLayout container, all under a LinearLayout root.
 * inflate always passes its result to bind. bind looks up the six ids in order and either returns
 * a fully populated holder or throws with the first missing id's name.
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

public final class FragmentDialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnHangUp;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvInputNumber;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  /**
   * The id behind this field is written in camelCase, as R.id.inCallContainer, unlike the
   * snake_case ids of the other views.
   */
  @NonNull
  public final FrameLayout inCallContainer;

  private FragmentDialBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnHangUp,
      @NonNull TextView tvCounter,
      @NonNull TextView tvInputNumber,
      @NonNull TextView tvLocation,
      @NonNull TextView tvName,
      @NonNull FrameLayout inCallContainer) {
    this.rootView = rootView;
    this.btnHangUp = btnHangUp;
    this.tvCounter = tvCounter;
    this.tvInputNumber = tvInputNumber;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.inCallContainer = inCallContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, and the parent is added to only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    // The order of lookups fixes which missing view is reported. For example, a tree without
    // tv_counter or tv_name reports tv_counter, because it is checked first.
    missingId: {
      id = R.id.btn_hang_up;
      TextView btnHangUp = rootView.findViewById(id);
      if (btnHangUp == null) {
        break missingId;
      }

      id = R.id.tv_counter;
      TextView tvCounter = rootView.findViewById(id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tv_input_number;
      TextView tvInputNumber = rootView.findViewById(id);
      if (tvInputNumber == null) {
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

      // This lookup uses the camelCase id, so renaming it in the layout without changing this
      // reference leaves the lookup returning null.
      id = R.id.inCallContainer;
      FrameLayout inCallContainer = rootView.findViewById(id);
      if (inCallContainer == null) {
        break missingId;
      }

      // TextView arguments of the same type are passed by position, so their order here must match
      // the constructor's parameter list.
      return new FragmentDialBinding((LinearLayout) rootView, btnHangUp, tvCounter, tvInputNumber, tvLocation, tvName, inCallContainer);
    }
    // id still holds the failed lookup's value, for example R.id.tv_location if only that view is
    // missing, and getResourceName turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
