/*
 * Binds the views of the fragment_fake_virtual_in_call layout to typed final fields: the accept,
 * hang-up and voice labels, a chronometer, three text rows and two frame containers. Both inflate
 * overloads end in bind, and bind can also be handed an already inflated tree. bind finds every
 * child before the private constructor runs, so a returned instance never holds a null field. An
 * instance keeps only the references it was built with and no other state.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

public final class FragmentFakeVirtualInCallBinding implements ViewBinding {
  /**
   * The top-level view that getRoot returns. bind casts the view it is given to LinearLayout, so a
   * layout whose root is some other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAccept;

  @NonNull
  public final TextView btnHangup;

  @NonNull
  public final TextView btnVoice;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  @NonNull
  public final FrameLayout virtualButtonGroupAccept;

  @NonNull
  public final FrameLayout virtualButtonGroupHangup;

  private FragmentFakeVirtualInCallBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAccept,
      @NonNull TextView btnHangup,
      @NonNull TextView btnVoice,
      @NonNull Chronometer chronometer,
      @NonNull TextView tvFirst,
      @NonNull TextView tvSecond,
      @NonNull TextView tvThird,
      @NonNull FrameLayout virtualButtonGroupAccept,
      @NonNull FrameLayout virtualButtonGroupHangup) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnHangup = btnHangup;
    this.btnVoice = btnVoice;
    this.chronometer = chronometer;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
    this.virtualButtonGroupAccept = virtualButtonGroupAccept;
    this.virtualButtonGroupHangup = virtualButtonGroupHangup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFakeVirtualInCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFakeVirtualInCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets it build layout params from the
    // parent without adding the view. The add is then done by hand below, so attachToParent set to
    // true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_fake_virtual_in_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFakeVirtualInCallBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    // Success leaves the labeled block through its return. The first null lookup breaks out with
    // id still naming the view that was missing, so only that one view is reported even when
    // several are absent. For example, if btn_accept and btn_hangup are found but btn_voice is
    // not, id holds R.id.btn_voice at the break and the later lookups never run.
    missingId: {
      id = R.id.btn_accept;
      TextView btnAccept = rootView.findViewById(id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_hangup;
      TextView btnHangup = rootView.findViewById(id);
      if (btnHangup == null) {
        break missingId;
      }

      id = R.id.btn_voice;
      TextView btnVoice = rootView.findViewById(id);
      if (btnVoice == null) {
        break missingId;
      }

      id = R.id.chronometer;
      Chronometer chronometer = rootView.findViewById(id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.tv_first;
      TextView tvFirst = rootView.findViewById(id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = rootView.findViewById(id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_third;
      TextView tvThird = rootView.findViewById(id);
      if (tvThird == null) {
        break missingId;
      }

      id = R.id.virtual_button_group_accept;
      FrameLayout virtualButtonGroupAccept = rootView.findViewById(id);
      if (virtualButtonGroupAccept == null) {
        break missingId;
      }

      id = R.id.virtual_button_group_hangup;
      FrameLayout virtualButtonGroupHangup = rootView.findViewById(id);
      if (virtualButtonGroupHangup == null) {
        break missingId;
      }

      return new FragmentFakeVirtualInCallBinding((LinearLayout) rootView, btnAccept, btnHangup, btnVoice, chronometer, tvFirst, tvSecond, tvThird, virtualButtonGroupAccept, virtualButtonGroupHangup);
    }
    // getResourceName turns the numeric id into a full name of the form package:id/entry. That
    // name is appended to the decoded text to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
