/*
 * Binds the activity_subject_detail layout to typed fields: three TextViews, a LoadFailView, a
 * LoadingView, a RecyclerView and a SmartRefreshLayout. inflate produces the tree, and bind
 * resolves seven children by id in a fixed order before wrapping them with the LinearLayout root.
 * The first id that has no view stops binding with a NullPointerException carrying its resource
 * name.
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

import callshow.common.view.LoadingView;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.view.LoadFailView;
import com.quavafen.callshow.StringDecoder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivitySubjectDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView descView;

  @NonNull
  public final LoadFailView loadFailView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleView;

  private ActivitySubjectDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backButton,
      @NonNull TextView descView,
      @NonNull LoadFailView loadFailView,
      @NonNull LoadingView loadingView,
      @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.descView = descView;
    this.loadFailView = loadFailView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubjectDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubjectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes parent but attachToRoot false; attaching is left to addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_subject_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubjectDetailBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    // id is assigned before each lookup, so a break from this block names the exact child that was
    // missing; for example, a missing refresh_layout leaves id equal to R.id.refresh_layout.
    missingId: {
      id = R.id.back_button;
      TextView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.desc_view;
      TextView descView = rootView.findViewById(id);
      if (descView == null) {
        break missingId;
      }

      // LoadFailView and LoadingView are separate custom types found under separate ids; a view of
      // the wrong type under either id throws ClassCastException.
      id = R.id.load_fail_view;
      LoadFailView loadFailView = rootView.findViewById(id);
      if (loadFailView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The SmartRefreshLayout type comes from the smartrefresh library; the view under
      // refresh_layout must be of that type for this assignment to succeed.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The constructor receives all seven non-null children, and the cast requires the layout
      // root to be a LinearLayout.
      return new ActivitySubjectDetailBinding((LinearLayout) rootView, backButton, descView, loadFailView, loadingView, recyclerView, refreshLayout, titleView);
    }
    // Only the first missing id is reported, since no lookups run after the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
