/*
 * Binds the layout_bottom_guide layout, a LinearLayout root with a single LinearLayout child.
 * Either inflate overload inflates it and calls bind, which returns the holder only when that
 * child is found and otherwise throws with the id's resource name.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

public final class LayoutBottomGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomGuideContent;

  private LayoutBottomGuideBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomGuideContent) {
    this.rootView = rootView;
    this.bottomGuideContent = bottomGuideContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done separately so the returned root is
    // the layout's own root.
    View root = inflater.inflate(R.layout.layout_bottom_guide, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomGuideBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    missingId: {
      // findViewById checks the root itself before its children, so the root would be returned
      // here if it carried this id.
      id = R.id.bottom_guide_content;
      LinearLayout bottomGuideContent = rootView.findViewById(id);
      if (bottomGuideContent == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout.
      return new LayoutBottomGuideBinding((LinearLayout) rootView, bottomGuideContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
