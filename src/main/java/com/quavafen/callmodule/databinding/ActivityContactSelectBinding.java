/*
 * Binds the contact-select layout: an empty-state view, a navigation bar container and its label,
 * a RecyclerView and a submit label, all under a LinearLayout root. inflate creates and optionally
 * attaches the tree, then calls bind. bind resolves the five ids in declaration order and throws
 * on the first one missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

public final class ActivityContactSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any widget class carrying the empty_view id satisfies the lookup.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final FrameLayout ibLayoutBarNavigation;

  @NonNull
  public final RecyclerView rvTheme;

  @NonNull
  public final TextView tvLayoutBarNavigation;

  @NonNull
  public final TextView tvSubmit;

  private ActivityContactSelectBinding(@NonNull LinearLayout rootView,
      @NonNull View emptyView,
      @NonNull FrameLayout ibLayoutBarNavigation,
      @NonNull RecyclerView rvTheme,
      @NonNull TextView tvLayoutBarNavigation,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.ibLayoutBarNavigation = ibLayoutBarNavigation;
    this.rvTheme = rvTheme;
    this.tvLayoutBarNavigation = tvLayoutBarNavigation;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contact_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactSelectBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    missingId: {
      id = R.id.empty_view;
      // Lookups stop at the first missing id. If both empty_view and rv_theme are absent, only
      // empty_view is reported.
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ib_layout_bar_navigation;
      FrameLayout ibLayoutBarNavigation = rootView.findViewById(id);
      if (ibLayoutBarNavigation == null) {
        break missingId;
      }

      id = R.id.rv_theme;
      // The RecyclerView is only located here; its adapter and layout manager are left for callers
      // to set.
      RecyclerView rvTheme = rootView.findViewById(id);
      if (rvTheme == null) {
        break missingId;
      }

      id = R.id.tv_layout_bar_navigation;
      TextView tvLayoutBarNavigation = rootView.findViewById(id);
      if (tvLayoutBarNavigation == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Arguments are positional and must keep the constructor's parameter order, since three of
      // them share the TextView or View type and a swap would still compile.
      return new ActivityContactSelectBinding((LinearLayout) rootView, emptyView, ibLayoutBarNavigation, rvTheme, tvLayoutBarNavigation, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
