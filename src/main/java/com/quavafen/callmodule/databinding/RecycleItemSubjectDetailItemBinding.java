/*
 * Binds the subject detail item layout, whose ConstraintLayout root holds one rounded image from
 * the QMUI library. inflate creates the tree from recycle_item_subject_detail_item and adds it to
 * the parent only when asked. bind then resolves the image by id; if the image is missing, the
 * call ends in a NullPointerException carrying the resource name instead of returning a binding.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

public final class RecycleItemSubjectDetailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRadiusImageView2 themeListItemImage;

  private RecycleItemSubjectDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRadiusImageView2 themeListItemImage) {
    this.rootView = rootView;
    this.themeListItemImage = themeListItemImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static RecycleItemSubjectDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false here and the add happens manually, a null parent is accepted as long
    // as attachToParent is also false.
    View root = inflater.inflate(R.layout.recycle_item_subject_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static RecycleItemSubjectDetailItemBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    missingId: {
      id = R.id.theme_list_item_image;
      QMUIRadiusImageView2 themeListItemImage = rootView.findViewById(id);
      if (themeListItemImage == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout, the same type getRootLayout returns.
      return new RecycleItemSubjectDetailItemBinding((ConstraintLayout) rootView,
          themeListItemImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
