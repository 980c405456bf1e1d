/*
 * Holds typed references to the seven child views of the fragment_theme_show layout, whose root is
 * a LinearLayout. Both inflate overloads inflate that layout and end in bind. Callers can also
 * call bind directly on a view they inflated themselves. bind resolves every child id before
 * building the holder, so a returned binding never has a null field. The references are assigned
 * once in the private constructor and read directly afterward.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.view.LoadFailView;
import com.quavafen.callshow.StringDecoder;

public final class FragmentThemeShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView guideLottie;

  @NonNull
  public final LoadFailView loadFailView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LottieAnimationView setShowLottie;

  @NonNull
  public final View setShowMask;

  @NonNull
  public final TextView setShowText;

  @NonNull
  public final TextView voiceTipText;

  /**
   * Private, so bind is its only caller. bind has already checked each argument for null and
   * passes them in the order of the field declarations.
   */
  private FragmentThemeShowBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView guideLottie,
      @NonNull LoadFailView loadFailView,
      @NonNull RecyclerView recyclerView,
      @NonNull LottieAnimationView setShowLottie,
      @NonNull View setShowMask,
      @NonNull TextView setShowText,
      @NonNull TextView voiceTipText) {
    this.rootView = rootView;
    this.guideLottie = guideLottie;
    this.loadFailView = loadFailView;
    this.recyclerView = recyclerView;
    this.setShowLottie = setShowLottie;
    this.setShowMask = setShowMask;
    this.setShowText = setShowText;
    this.voiceTipText = voiceTipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received, which is the top of the bound hierarchy.
    return rootView;
  }

  @NonNull
  public static FragmentThemeShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemeShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so the root's layout params are built for it.
    // Attaching is done separately below, because inflating with attach set would make the
    // inflater return the parent instead of the layout's own root.
    View root = inflater.inflate(R.layout.fragment_theme_show, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemeShowBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    // Each step stores the id before looking it up. A break out of this block therefore leaves id
    // holding the first id, in the order listed, that was not found.
    missingId: {
      id = R.id.guide_lottie;
      LottieAnimationView guideLottie = rootView.findViewById(id);
      if (guideLottie == null) {
        break missingId;
      }

      id = R.id.load_fail_view;
      LoadFailView loadFailView = rootView.findViewById(id);
      if (loadFailView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.set_show_lottie;
      LottieAnimationView setShowLottie = rootView.findViewById(id);
      if (setShowLottie == null) {
        break missingId;
      }

      id = R.id.set_show_mask;
      View setShowMask = rootView.findViewById(id);
      if (setShowMask == null) {
        break missingId;
      }

      id = R.id.set_show_text;
      TextView setShowText = rootView.findViewById(id);
      if (setShowText == null) {
        break missingId;
      }

      id = R.id.voice_tip_text;
      TextView voiceTipText = rootView.findViewById(id);
      if (voiceTipText == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other root type throws
      // ClassCastException here rather than the missing-id exception.
      return new FragmentThemeShowBinding((LinearLayout) rootView, guideLottie, loadFailView, recyclerView, setShowLottie, setShowMask, setShowText, voiceTipText);
    }
    // getResourceName gives the full package:type/entry name of the missing id, which is appended
    // to the StringDecoder text to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
