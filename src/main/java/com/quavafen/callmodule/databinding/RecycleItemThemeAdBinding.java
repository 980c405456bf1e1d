/*
 * Binds the theme ad item layout and exposes its inner FrameLayout container. inflate takes no
 * parent, so the view is created detached. bind then requires the fl_container child and throws a
 * NullPointerException with its resource name if it is absent.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

public final class RecycleItemThemeAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  private RecycleItemThemeAdBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static RecycleItemThemeAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null root the root's layout_ attributes are not turned into LayoutParams here; a
    // container that later adds the view supplies its own defaults.
    View root = inflater.inflate(R.layout.recycle_item_theme_ad, null, false);
    return bind(root);
  }

  @NonNull
  private static RecycleItemThemeAdBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      return new RecycleItemThemeAdBinding((FrameLayout) rootView, flContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
