/*
 * View binding for the loading view layout: a LinearLayout root holding a loading icon image and a
 * tip text. Both inflate forms go through bind, which finds the two children by id. bind either
 * returns the binding or throws a NullPointerException naming the first missing id.
 */
package com.xm.duotingcallshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.callshow.StringDecoder;
import com.xm.duotingcallshow.R;

public final class DuotingLayoutLoadingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loadingIcon;

  @NonNull
  public final TextView tipText;

  private DuotingLayoutLoadingViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView loadingIcon,
      @NonNull TextView tipText) {
    this.rootView = rootView;
    this.loadingIcon = loadingIcon;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DuotingLayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DuotingLayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so the result is the layout root and never the
    // parent. With attachToParent true, a null parent throws when addView is called.
    View root = inflater.inflate(R.layout.duoting_layout_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DuotingLayoutLoadingViewBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    missingId: {
      id = R.id.loading_icon;
      ImageView loadingIcon = rootView.findViewById(id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      // This is reached only when both lookups succeed; the root is cast to LinearLayout to match
      // the field type.
      return new DuotingLayoutLoadingViewBinding((LinearLayout) rootView, loadingIcon, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
