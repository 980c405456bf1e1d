/*
 * Binds the main tab screen: a bottom background view, a custom BottomTabLayout and two
 * FrameLayouts (content and fragment container) under a LinearLayout root. inflate creates
 * R.layout.activity_main_tab, optionally attaches it and calls bind. bind resolves the four ids in
 * order and throws, naming the first one missing, if any is absent.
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
import com.quavafen.callmodule.simple.view.BottomTabLayout;
import com.quavafen.callshow.StringDecoder;

public final class ActivityMainTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any widget class with bottom_background satisfies the lookup.
   */
  @NonNull
  public final View bottomBackground;

  /**
   * Must be a BottomTabLayout instance, or the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final BottomTabLayout bottomTabLayout;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final FrameLayout mainFragmentContainer;

  private ActivityMainTabBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomBackground,
      @NonNull BottomTabLayout bottomTabLayout,
      @NonNull FrameLayout contentLayout,
      @NonNull FrameLayout mainFragmentContainer) {
    this.rootView = rootView;
    this.bottomBackground = bottomBackground;
    this.bottomTabLayout = bottomTabLayout;
    this.contentLayout = contentLayout;
    this.mainFragmentContainer = mainFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainTabBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    missingId: {
      id = R.id.bottom_background;
      View bottomBackground = rootView.findViewById(id);
      if (bottomBackground == null) {
        break missingId;
      }

      id = R.id.bottom_tab_layout;
      BottomTabLayout bottomTabLayout = rootView.findViewById(id);
      if (bottomTabLayout == null) {
        break missingId;
      }

      // content_layout is resolved against this root only, so the same id name used in another
      // layout does not conflict.
      id = R.id.content_layout;
      FrameLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.main_fragment_container;
      FrameLayout mainFragmentContainer = rootView.findViewById(id);
      if (mainFragmentContainer == null) {
        break missingId;
      }

      // contentLayout and mainFragmentContainer are both FrameLayouts, so their order must match
      // the constructor's parameters or the two fields would swap.
      return new ActivityMainTabBinding((LinearLayout) rootView, bottomBackground, bottomTabLayout, contentLayout, mainFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
