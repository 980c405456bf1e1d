/*
 * Binds the dialog_float_permission layout, a LinearLayout root holding two included guide
 * sections, and exposes each section as its own nested binding. Both inflate overloads end in
 * bind, which finds each included view by id and wraps it. A missing id ends in a
 * NullPointerException that names that resource.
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

public final class DialogFloatPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutBottomGuideBinding layoutBottomGuide;

  @NonNull
  public final LayoutTopGuideBinding layoutTopGuide;

  private DialogFloatPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutBottomGuideBinding layoutBottomGuide,
      @NonNull LayoutTopGuideBinding layoutTopGuide) {
    this.rootView = rootView;
    this.layoutBottomGuide = layoutBottomGuide;
    this.layoutTopGuide = layoutTopGuide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFloatPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFloatPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false lets parent supply layout params while returning the inflated
    // root itself, which bind needs. Attaching is then done by hand, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_float_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFloatPermissionBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    // On a break, id still holds the lookup that missed; for example, it is R.id.layout_top_guide
    // when only that view is absent.
    missingId: {
      id = R.id.layout_bottom_guide;
      View layoutBottomGuide = rootView.findViewById(id);
      if (layoutBottomGuide == null) {
        break missingId;
      }
      LayoutBottomGuideBinding binding_layoutBottomGuide = LayoutBottomGuideBinding.bind(layoutBottomGuide);

      id = R.id.layout_top_guide;
      View layoutTopGuide = rootView.findViewById(id);
      if (layoutTopGuide == null) {
        break missingId;
      }
      LayoutTopGuideBinding binding_layoutTopGuide = LayoutTopGuideBinding.bind(layoutTopGuide);

      return new DialogFloatPermissionBinding((LinearLayout) rootView, binding_layoutBottomGuide, binding_layoutTopGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a decoded prefix followed by the missing view's full resource name.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
