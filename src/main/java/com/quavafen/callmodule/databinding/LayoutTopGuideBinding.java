/*
 * Holds typed references to the five child views of the layout_top_guide layout under a
 * LinearLayout root. The two inflate overloads inflate the layout and end in bind; bind may also
 * be called on a view inflated elsewhere. bind checks each id in a fixed order and returns a
 * holder only when all five are found, otherwise it throws naming the first missing id.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

public final class LayoutTopGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOpen;

  @NonNull
  public final TextView btnSwitch;

  /**
   * A LinearLayout nested inside the root LinearLayout, kept as its own reference so callers can
   * change it apart from the whole root.
   */
  @NonNull
  public final LinearLayout topGuideContent;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppVersion;

  private LayoutTopGuideBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnOpen,
      @NonNull TextView btnSwitch,
      @NonNull LinearLayout topGuideContent,
      @NonNull TextView tvAppName,
      @NonNull TextView tvAppVersion) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.btnSwitch = btnSwitch;
    this.topGuideContent = topGuideContent;
    this.tvAppName = tvAppName;
    this.tvAppVersion = tvAppVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below so the binding always wraps
    // the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.layout_top_guide, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopGuideBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first missing id in the
    // order listed.
    missingId: {
      id = R.id.btn_open;
      TextView btnOpen = rootView.findViewById(id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.btn_switch;
      TextView btnSwitch = rootView.findViewById(id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.top_guide_content;
      LinearLayout topGuideContent = rootView.findViewById(id);
      if (topGuideContent == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = rootView.findViewById(id);
      if (tvAppVersion == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutTopGuideBinding((LinearLayout) rootView, btnOpen, btnSwitch, topGuideContent, tvAppName, tvAppVersion);
    }
    // The missing id's full resource name is appended to the StringDecoder text to form the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
