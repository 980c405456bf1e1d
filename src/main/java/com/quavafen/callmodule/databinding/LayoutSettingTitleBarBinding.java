/*
 * Binds the layout_setting_title_bar layout, a LinearLayout root with one TextView. It offers only
 * bind and no inflate, so callers must pass a view they already inflated or included in another
 * layout.
 */
package com.quavafen.callmodule.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

public final class LayoutSettingTitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private LayoutSettingTitleBarBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingTitleBarBinding bind(@NonNull View rootView) {
    // A single lookup needs no labeled block; a miss throws at once with the id's resource name
    // appended to the StringDecoder text.
    int id = R.id.tv_title;
    TextView tvTitle = rootView.findViewById(id);
    if (tvTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new LayoutSettingTitleBarBinding((LinearLayout) rootView, tvTitle);
  }
}
