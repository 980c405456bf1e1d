/*
 * Binds the fragment_ringtone_category layout, which holds playback controls (previous, play-pause
 * and next images, a disc image, a progress view and a song name), action and download labels, a
 * loading mask with a Lottie animation, a tab view and a ViewPager2. inflate builds the tree and
 * hands it to bind. bind looks up the twelve children in a fixed order and builds the instance
 * only when all are present. A missing child ends binding with a NullPointerException that names
 * the first absent id.
 */
package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ringtone.widget.RingtonePlayProgressView;
import com.quavafen.callmodule.ringtone.widget.RingtoneTabView;
import com.quavafen.callshow.StringDecoder;

public final class FragmentRingtoneCategoryBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind gets it by casting the passed view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final TextView btnDownload;

  @NonNull
  public final ImageView ivDisc;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivPrevious;

  /**
   * Typed as plain View, so any view class under loading_mask is accepted without a cast failure.
   */
  @NonNull
  public final View loadingMask;

  /**
   * A Lottie animation view. bind casts the found view to this type, so a different class with
   * this id throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final RingtonePlayProgressView playProgress;

  @NonNull
  public final RingtoneTabView tabView;

  @NonNull
  public final TextView tvSongName;

  /**
   * A ViewPager2 from AndroidX. bind casts to it like the other custom types.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private FragmentRingtoneCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionButton,
      @NonNull TextView btnDownload,
      @NonNull ImageView ivDisc,
      @NonNull ImageView ivNext,
      @NonNull ImageView ivPlayPause,
      @NonNull ImageView ivPrevious,
      @NonNull View loadingMask,
      @NonNull LottieAnimationView lottieLoading,
      @NonNull RingtonePlayProgressView playProgress,
      @NonNull RingtoneTabView tabView,
      @NonNull TextView tvSongName,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.btnDownload = btnDownload;
    this.ivDisc = ivDisc;
    this.ivNext = ivNext;
    this.ivPlayPause = ivPlayPause;
    this.ivPrevious = ivPrevious;
    this.loadingMask = loadingMask;
    this.lottieLoading = lottieLoading;
    this.playProgress = playProgress;
    this.tabView = tabView;
    this.tvSongName = tvSongName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRingtoneCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params. The caller must add the returned root to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRingtoneCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the explicit addView attaches the view. parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ringtone_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRingtoneCategoryBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    // Each step sets id before its lookup, so the break reports the first missing child in the
    // order written here. If every view through iv_previous is found but loading_mask is not, id
    // is R.id.loading_mask, and the Lottie view, progress, tabs, song name and pager are never
    // searched.
    missingId: {
      id = R.id.action_button;
      TextView actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.btn_download;
      TextView btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.iv_disc;
      ImageView ivDisc = rootView.findViewById(id);
      if (ivDisc == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = rootView.findViewById(id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView ivPrevious = rootView.findViewById(id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.loading_mask;
      View loadingMask = rootView.findViewById(id);
      if (loadingMask == null) {
        break missingId;
      }

      id = R.id.lottie_loading;
      LottieAnimationView lottieLoading = rootView.findViewById(id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.play_progress;
      RingtonePlayProgressView playProgress = rootView.findViewById(id);
      if (playProgress == null) {
        break missingId;
      }

      id = R.id.tab_view;
      RingtoneTabView tabView = rootView.findViewById(id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.tv_song_name;
      TextView tvSongName = rootView.findViewById(id);
      if (tvSongName == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Runs only after all twelve lookups succeed, so no NonNull constructor argument is null.
      return new FragmentRingtoneCategoryBinding((LinearLayout) rootView, actionButton, btnDownload, ivDisc, ivNext, ivPlayPause, ivPrevious, loadingMask, lottieLoading, playProgress, tabView, tvSongName, viewPager);
    }
    // Builds the exception message by appending the missing view's package:id/entry name to the
    // decoded text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
