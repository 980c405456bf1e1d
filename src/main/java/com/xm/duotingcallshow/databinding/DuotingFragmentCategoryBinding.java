/*
 * View binding for the category fragment layout, holding its LinearLayout root, a ViewPager2
 * content pager, a back-button text view and a DuoTingCategoryTabView. The one-argument inflate
 * delegates with no parent and no attach. The three-argument form inflates detached, adds the root
 * to the parent if asked, and then bind resolves the three children in order.
 */
package com.xm.duotingcallshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.quavafen.callshow.StringDecoder;
import com.xm.duotingcallshow.R;
import com.xm.duotingcallshow.view.DuoTingCategoryTabView;

public final class DuotingFragmentCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 vpContent;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final DuoTingCategoryTabView tabView;

  private DuotingFragmentCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 vpContent,
      @NonNull TextView backButton,
      @NonNull DuoTingCategoryTabView tabView) {
    this.rootView = rootView;
    this.vpContent = vpContent;
    this.backButton = backButton;
    this.tabView = tabView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DuotingFragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root are not resolved against any container,
    // so the root has no LayoutParams until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DuotingFragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.duoting_fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DuotingFragmentCategoryBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    // break missingId jumps past the return while id still holds the failed lookup's id. Views are
    // checked in the order vp_content, back_button, tab_view, so only the first missing one is
    // named.
    missingId: {
      id = R.id.vp_content;
      ViewPager2 vpContent = rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      id = R.id.back_button;
      TextView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.tab_view;
      DuoTingCategoryTabView tabView = rootView.findViewById(id);
      if (tabView == null) {
        break missingId;
      }

      return new DuotingFragmentCategoryBinding((LinearLayout) rootView, vpContent, backButton, tabView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
