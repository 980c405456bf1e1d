/*
 * Holds the views of the fragment_base_fake_video_list layout: a SmartRefreshLayout and a
 * ViewPager2 under a LinearLayout root. inflate creates the tree and bind checks both ids in order
 * before constructing the holder. A missing view causes a NullPointerException naming its id.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentBaseFakeVideoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the library's refresh container, so the layout must declare refresh_layout as that
   * class for the assignment in bind to succeed.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentBaseFakeVideoListBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseFakeVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseFakeVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the inflater can build layout params for the root, but it is not
    // attached here, which leaves the caller's flag in control.
    View root = inflater.inflate(R.layout.fragment_base_fake_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseFakeVideoListBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    missingId: {
      id = R.id.refresh_layout;
      // refresh_layout is checked before view_pager, so if both are missing only refresh_layout is
      // reported.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different top-level element in the layout causes
      // ClassCastException.
      return new FragmentBaseFakeVideoListBinding((LinearLayout) rootView, refreshLayout, viewPager);
    }
    // Example: a tree that has refresh_layout but no view_pager leaves id as R.id.view_pager, so
    // the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
