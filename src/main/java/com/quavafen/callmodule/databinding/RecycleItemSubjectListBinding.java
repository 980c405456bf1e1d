/*
 * Binds the subject list row layout. inflate builds the tree, optionally attaches it, and bind
 * looks up four children in a fixed order: enter icon, picture, more text, gradient title. The
 * first id not found stops the lookup and is reported in a NullPointerException, so a binding only
 * exists when all four are present. Callers reach the views through the public fields and reach
 * the ConstraintLayout root through getRoot or getRootLayout.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.subject.widget.GradientTextView;
import com.quavafen.callshow.StringDecoder;

public final class RecycleItemSubjectListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final GradientTextView tvTitle;

  private RecycleItemSubjectListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEnter, @NonNull ImageView ivPicture, @NonNull TextView tvMore,
      @NonNull GradientTextView tvTitle) {
    this.rootView = rootView;
    this.ivEnter = ivEnter;
    this.ivPicture = ivPicture;
    this.tvTitle = tvTitle;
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
  public static RecycleItemSubjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycle_item_subject_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static RecycleItemSubjectListBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    // Order matters only for the error: if both tv_more and tv_title are absent, id stops at
    // R.id.tv_more and that is the name reported.
    missingId: {
      id = R.id.iv_enter;
      ImageView ivEnter = rootView.findViewById(id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = rootView.findViewById(id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // findViewById is generic, so the GradientTextView type is checked by a cast at this
      // assignment; a plain TextView with this id would throw ClassCastException.
      GradientTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RecycleItemSubjectListBinding((ConstraintLayout) rootView, ivEnter, ivPicture,
          tvMore, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
