/*
 * Binds the permission-list layout to typed fields: three TextView buttons and a FrameLayout
 * content area under a LinearLayout root. inflate creates the tree and delegates to bind. bind
 * resolves the four ids in a fixed order and throws on the first one missing, so a returned
 * binding always has every field set.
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
import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

public final class ActivityAixinPermissionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accessibilityButton;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView flowWindowButton;

  private ActivityAixinPermissionListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accessibilityButton,
      @NonNull TextView closeButton,
      @NonNull FrameLayout contentLayout,
      @NonNull TextView flowWindowButton) {
    this.rootView = rootView;
    this.accessibilityButton = accessibilityButton;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.flowWindowButton = flowWindowButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAixinPermissionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAixinPermissionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards gives the same result as letting the
    // inflater attach the root. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_aixin_permission_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAixinPermissionListBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    // Each findViewById searches rootView and its descendants. The generic return is cast to the
    // local's type, so a view with a matching id but another class throws ClassCastException at
    // assignment.
    missingId: {
      id = R.id.accessibility_button;
      TextView accessibilityButton = rootView.findViewById(id);
      if (accessibilityButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      TextView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.flow_window_button;
      TextView flowWindowButton = rootView.findViewById(id);
      if (flowWindowButton == null) {
        break missingId;
      }

      // Reached only when accessibility_button, close_button, content_layout and
      // flow_window_button were all found.
      return new ActivityAixinPermissionListBinding((LinearLayout) rootView, accessibilityButton, closeButton, contentLayout, flowWindowButton);
    }
    // The exception message ends with the name of the first id, in lookup order, that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
