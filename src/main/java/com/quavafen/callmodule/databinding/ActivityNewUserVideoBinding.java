/*
 * Binds the activity_new_user_video layout to typed fields: two TextViews, an extra plain View, a
 * VideoIndicatorView and a ViewPager2. inflate builds the tree and bind resolves each child by id,
 * in field order, before wrapping them with the LinearLayout root. The first id with no matching
 * view stops binding with a NullPointerException that names it.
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
import androidx.viewpager2.widget.ViewPager2;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.guide.video.VideoIndicatorView;
import com.quavafen.callshow.StringDecoder;

public final class ActivityNewUserVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final TextView nextButton;

  /**
   * nextButtonAlt is typed as a plain View, unlike nextButton, so any kind of view under
   * next_button_alt binds.
   */
  @NonNull
  public final View nextButtonAlt;

  @NonNull
  public final VideoIndicatorView scrollProgressView;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityNewUserVideoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionButton,
      @NonNull TextView nextButton,
      @NonNull View nextButtonAlt,
      @NonNull VideoIndicatorView scrollProgressView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.nextButton = nextButton;
    this.nextButtonAlt = nextButtonAlt;
    this.scrollProgressView = scrollProgressView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewUserVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewUserVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params during inflation; the tree joins parent only through the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_new_user_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewUserVideoBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    // Every lookup writes its id first, so a break from this block always reports the view that
    // was missing, never an earlier one.
    missingId: {
      id = R.id.action_button;
      TextView actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      TextView nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.next_button_alt;
      View nextButtonAlt = rootView.findViewById(id);
      if (nextButtonAlt == null) {
        break missingId;
      }

      // Because findViewById is generic, a view under scroll_progress_view that is not a
      // VideoIndicatorView throws ClassCastException here.
      id = R.id.scroll_progress_view;
      VideoIndicatorView scrollProgressView = rootView.findViewById(id);
      if (scrollProgressView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // All five children are non-null at this point; the cast requires the layout's root to be a
      // LinearLayout.
      return new ActivityNewUserVideoBinding((LinearLayout) rootView, actionButton, nextButton, nextButtonAlt, scrollProgressView, viewPager);
    }
    // getResourceName maps the stored numeric id to its readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
