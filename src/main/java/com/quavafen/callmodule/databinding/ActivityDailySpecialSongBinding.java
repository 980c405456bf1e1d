/*
 * Binds the daily special song screen. inflate builds R.layout.activity_daily_special_song and
 * passes the root to bind. bind resolves sixteen child views and hands them to the private
 * constructor, which copies each into a final field. The fields cover playback controls, a song
 * list RecyclerView, loading and failure views, a Lottie animation with its mask, date labels and
 * a progress view. Any missing id ends bind with a NullPointerException naming that id, so no
 * binding is ever returned with a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import callshow.common.view.LoadingView;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ringtone.widget.RingtonePlayProgressView;
import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.callmodule.ui.view.LoadFailView;
import com.quavafen.callshow.StringDecoder;

public final class ActivityDailySpecialSongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnPlayAll;

  @NonNull
  public final TextView btnPrevious;

  @NonNull
  public final ImageView ivDisc;

  @NonNull
  public final ImageView ivPlayPause;

  /**
   * Custom failure view from the ui.view package. The lookup only checks that the found view is of
   * this class.
   */
  @NonNull
  public final LoadFailView loadFailView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rvSongs;

  /**
   * Lottie view. The binding only holds the reference; loading and playing an animation is left to
   * callers.
   */
  @NonNull
  public final LottieAnimationView settingAnimView;

  @NonNull
  public final View settingMask;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDay;

  /**
   * Declared after tvDay and before tvSongName, matching its position in the constructor and in
   * the lookup sequence.
   */
  @NonNull
  public final RingtonePlayProgressView progressView;

  @NonNull
  public final TextView tvSongName;

  /**
   * Several parameters share a type (seven TextViews, two ImageViews), so the order here must
   * match the call in bind exactly. A mismatch would still compile but would swap views.
   */
  private ActivityDailySpecialSongBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAction,
      @NonNull TextView btnBack,
      @NonNull TextView btnNext,
      @NonNull TextView btnPlayAll,
      @NonNull TextView btnPrevious,
      @NonNull ImageView ivDisc,
      @NonNull ImageView ivPlayPause,
      @NonNull LoadFailView loadFailView,
      @NonNull LoadingView loadingView,
      @NonNull RecyclerView rvSongs,
      @NonNull LottieAnimationView settingAnimView,
      @NonNull View settingMask,
      @NonNull TextView tvDate,
      @NonNull TextView tvDay,
      @NonNull RingtonePlayProgressView progressView,
      @NonNull TextView tvSongName) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.btnPlayAll = btnPlayAll;
    this.btnPrevious = btnPrevious;
    this.ivDisc = ivDisc;
    this.ivPlayPause = ivPlayPause;
    this.loadFailView = loadFailView;
    this.loadingView = loadingView;
    this.rvSongs = rvSongs;
    this.settingAnimView = settingAnimView;
    this.settingMask = settingMask;
    this.tvDate = tvDate;
    this.tvDay = tvDay;
    this.progressView = progressView;
    this.tvSongName = tvSongName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailySpecialSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailySpecialSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_daily_special_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailySpecialSongBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    // Sixteen lookups run in a fixed order, and the first missing id breaks out. If btn_next and
    // tv_song_name are both absent, the exception names btn_next and the later lookups never run.
    missingId: {
      id = R.id.btn_action;
      TextView btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_back;
      TextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_play_all;
      TextView btnPlayAll = rootView.findViewById(id);
      if (btnPlayAll == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      TextView btnPrevious = rootView.findViewById(id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.iv_disc;
      ImageView ivDisc = rootView.findViewById(id);
      if (ivDisc == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = rootView.findViewById(id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.load_fail_view;
      LoadFailView loadFailView = rootView.findViewById(id);
      if (loadFailView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rv_songs;
      RecyclerView rvSongs = rootView.findViewById(id);
      if (rvSongs == null) {
        break missingId;
      }

      id = R.id.setting_anim_view;
      LottieAnimationView settingAnimView = rootView.findViewById(id);
      if (settingAnimView == null) {
        break missingId;
      }

      id = R.id.setting_mask;
      // settingMask is typed as plain View, so any widget class with this id passes.
      View settingMask = rootView.findViewById(id);
      if (settingMask == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.progress_view;
      // A view with this id that is not a RingtonePlayProgressView throws ClassCastException here
      // rather than the missing-id error.
      RingtonePlayProgressView progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tv_song_name;
      TextView tvSongName = rootView.findViewById(id);
      if (tvSongName == null) {
        break missingId;
      }

      // Runs only after all sixteen lookups returned non-null. The LinearLayout cast is the last
      // check, so a wrong root type is found only once every child exists.
      return new ActivityDailySpecialSongBinding((LinearLayout) rootView, btnAction, btnBack, btnNext, btnPlayAll, btnPrevious, ivDisc, ivPlayPause, loadFailView, loadingView, rvSongs, settingAnimView, settingMask, tvDate, tvDay, progressView, tvSongName);
    }
    // The message's resource name comes from the id left by the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
