/*
 * Gives typed access to the views of the fragment_fake_web_theme_detail layout: back, play and
 * preview images, a frame for video, a LoadingView and a CallShowSettingAnimView. inflate builds
 * the tree and passes it to bind, which looks up each child by id and then calls the private
 * constructor. Any missing child stops binding with a NullPointerException that names the first id
 * not found.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;
import callshow.common.view.LoadingView;
import com.quavafen.callmodule.ui.view.CallShowSettingAnimView;
import com.quavafen.callshow.StringDecoder;

public final class FragmentFakeWebThemeDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind obtains it by casting the given view to LinearLayout, which throws
   * ClassCastException if the layout root has another type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fakeWebThemeDetailIvBack;

  @NonNull
  public final ImageView fakeWebThemeDetailIvPlayButton;

  @NonNull
  public final ImageView fakeWebThemeDetailIvPreview;

  @NonNull
  public final FrameLayout fakeWebThemeDetailVideoContainer;

  @NonNull
  public final LoadingView fakeWebThemePanel;

  @NonNull
  public final CallShowSettingAnimView fakeWebThemePlain;

  private FragmentFakeWebThemeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fakeWebThemeDetailIvBack,
      @NonNull ImageView fakeWebThemeDetailIvPlayButton,
      @NonNull ImageView fakeWebThemeDetailIvPreview,
      @NonNull FrameLayout fakeWebThemeDetailVideoContainer,
      @NonNull LoadingView fakeWebThemePanel,
      @NonNull CallShowSettingAnimView fakeWebThemePlain) {
    this.rootView = rootView;
    this.fakeWebThemeDetailIvBack = fakeWebThemeDetailIvBack;
    this.fakeWebThemeDetailIvPlayButton = fakeWebThemeDetailIvPlayButton;
    this.fakeWebThemeDetailIvPreview = fakeWebThemeDetailIvPreview;
    this.fakeWebThemeDetailVideoContainer = fakeWebThemeDetailVideoContainer;
    this.fakeWebThemePanel = fakeWebThemePanel;
    this.fakeWebThemePlain = fakeWebThemePlain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFakeWebThemeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the returned root is
    // detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFakeWebThemeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, and the explicit addView below does the attaching.
    // attachToParent set to true with a null parent therefore throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_fake_web_theme_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFakeWebThemeDetailBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    // Each lookup sets id before searching, so a break from this block leaves id naming the first
    // missing child in the order written here. If the back and play images exist but
    // fake_web_theme_detail_iv_preview does not, the break happens with that id, and the
    // container, panel and plain views are never searched.
    missingId: {
      id = R.id.fake_web_theme_detail_iv_back;
      ImageView fakeWebThemeDetailIvBack = rootView.findViewById(id);
      if (fakeWebThemeDetailIvBack == null) {
        break missingId;
      }

      id = R.id.fake_web_theme_detail_iv_play_button;
      ImageView fakeWebThemeDetailIvPlayButton = rootView.findViewById(id);
      if (fakeWebThemeDetailIvPlayButton == null) {
        break missingId;
      }

      id = R.id.fake_web_theme_detail_iv_preview;
      ImageView fakeWebThemeDetailIvPreview = rootView.findViewById(id);
      if (fakeWebThemeDetailIvPreview == null) {
        break missingId;
      }

      id = R.id.fake_web_theme_detail_video_container;
      FrameLayout fakeWebThemeDetailVideoContainer = rootView.findViewById(id);
      if (fakeWebThemeDetailVideoContainer == null) {
        break missingId;
      }

      id = R.id.fake_web_theme_panel;
      // findViewById is generic, so the assignment casts the found view to the declared type. A
      // view with this id that is not a LoadingView throws ClassCastException here rather than
      // being reported as missing.
      LoadingView fakeWebThemePanel = rootView.findViewById(id);
      if (fakeWebThemePanel == null) {
        break missingId;
      }

      id = R.id.fake_web_theme_plain;
      CallShowSettingAnimView fakeWebThemePlain = rootView.findViewById(id);
      if (fakeWebThemePlain == null) {
        break missingId;
      }

      return new FragmentFakeWebThemeDetailBinding((LinearLayout) rootView, fakeWebThemeDetailIvBack, fakeWebThemeDetailIvPlayButton, fakeWebThemeDetailIvPreview, fakeWebThemeDetailVideoContainer, fakeWebThemePanel, fakeWebThemePlain);
    }
    // Only reached after a break, so id is the missing child's id, and getResourceName turns it
    // into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
