/*
 * Shows a guide screen with a tip text and a finger animation that slides over a mock settings row
 * and turns its switch or radio icon on. launchGuide maps a guide type to a tip text and either
 * starts a different guide activity or launches this one with the text as an extra;
 * launchForResult does the same launch but marks the return path. The static flags
 * switchModeEnabled and returnedFromSettings carry the launcher's choice into onCreate and finish,
 * so they must be set before the activity is created. onCreate picks a layout by rom type, fills
 * in the tip and starts the animation; finish schedules a GuideToast.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityServiceHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.util.AutoPermissionManager;
import com.test.rommatch.util.GuideToast;
import com.test.rommatch.util.PermissionUtil;
import com.test.rommatch.util.RomChecker;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppInfoUtils;
import unnamed.RomInfo;
import unnamed.RomVersionChecker;
import unnamed.RomVersionInfo;
import unnamed.UiUtils;

public class PermissionGuideActivity extends AppCompatActivity {
   private TextView tipsText;
   private TextView radioButtonText;
   private Group optionGroup;
   private Switch switchView;
   private ImageView fingerImage;
   private ValueAnimator scrollAnimator;
   private AnimatorSet guideAnimatorSet;
   /**
    * Child animators of guideAnimatorSet, kept so onDestroy can strip their listeners and cancel
    * each one; filled only on the first playGuideAnimation call.
    */
   private List<ObjectAnimator> fingerAnimators = new ArrayList(10);
   /**
    * Static, set by launchGuide before launching: true only for type 2 when RomChecker.isOppo()
    * holds. onCreate reads it to show the radio-button row instead of the switch.
    */
   private static boolean switchModeEnabled = false;
   /**
    * Static, true only after launchForResult and cleared by launchSelf; onCreate reads it to show
    * optionGroup and skip the trailing highlight, and finish reads it to choose the HTML toast.
    */
   private static boolean returnedFromSettings = false;
   private NestedScrollView scrollView;
   /**
    * Posts the delayed GuideTaskMover and GuideStepRunnable; onDestroy clears it.
    */
   private Handler handler = new Handler();
   public static final int DEFAULT_FLAG = 0;
   private TextView nameView1, nameView2, nameView3, nameView4;

   /**
    * Clears returnedFromSettings first so an ordinary launch does not inherit a true value left by
    * an earlier launchForResult.
    */
   private static void launchSelf(Context context, String text) {
      returnedFromSettings = false;
      Intent intent = new Intent(context, PermissionGuideActivity.class);
      // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, required when the context passed in is not an
      // Activity.
      intent.addFlags(268435456);
      // onCreate reads the tip back with the same decoded key.
      intent.putExtra(StringDecoder.decode(""), text);
      context.startActivity(intent);
   }

   /**
    * Handled types are 1, 2, 3, 31, 32 and 100. The branches below are tried in order: the isVivo
    * path first, then type 3 with isHuawei, then type 3 with isOppo, and otherwise this activity.
    */
   public static void launchGuide(int type, Context context) {
      // Reset on every call so that radio mode from an earlier type-2 launch does not carry over.
      switchModeEnabled = false;
      String text = "";
      switch (type) {
         case 1:
            if (RomChecker.isOppo()) {
               // Types 1, 2 and 3 fill a decoded format string with the app label, looked up
               // through AutoPermissionManager's context and package name.
               text = String.format(StringDecoder.decode(""), AppInfoUtils.getAppName(AutoPermissionManager.getInstance().getContext(), AutoPermissionManager.getInstance().getContext().getPackageName()));
            } else if (RomChecker.isXiaomi()) {
               text = StringDecoder.decode("");
            } else {
               text = StringDecoder.decode(RomChecker.isHuawei() ? "" : "");
            }
            break;
         case 2:
            if (RomChecker.isOppo()) {
               switchModeEnabled = true;
               text = String.format(StringDecoder.decode(""), AppInfoUtils.getAppName(AutoPermissionManager.getInstance().getContext(), AutoPermissionManager.getInstance().getContext().getPackageName()));
            } else {
               text = String.format(StringDecoder.decode(""), AppInfoUtils.getAppName(AutoPermissionManager.getInstance().getContext(), AutoPermissionManager.getInstance().getContext().getPackageName()));
            }
            break;
         case 3:
            text = String.format(StringDecoder.decode(""), AppInfoUtils.getAppName(AutoPermissionManager.getInstance().getContext(), AutoPermissionManager.getInstance().getContext().getPackageName()));
            break;
         case 31:
            if (RomChecker.isXiaomi()) {
               text = StringDecoder.decode("");
            } else {
               text = StringDecoder.decode("");
            }
            break;
         case 32:
            if (RomChecker.isXiaomi()) {
               text = StringDecoder.decode("");
            } else {
               text = StringDecoder.decode("");
            }
            break;
         case 100:
            if (RomChecker.isXiaomi()) {
               text = StringDecoder.decode("");
            } else {
               text = StringDecoder.decode("");
            }
      }

      // A type not handled by the switch leaves text empty, so nothing is launched and no later
      // branch runs.
      if (TextUtils.isEmpty(text)) {
         return;
      }

      int defaultMode = PermissionUtil.DEFAULT_MODE;
      // All four conditions must hold: isVivo, not RomVersionChecker.isNewVersion(), API level 23
      // or lower, and type 1, 3, 32 or 100. Types 2 and 31 on such a device fall through to the
      // later branches.
      boolean isVivoRom = RomChecker.isVivo()
         && !RomVersionChecker.isNewVersion()
         && Build.VERSION.SDK_INT <= 23
         && (type == 3 || type == 32 || type == 100 || type == 1);

      if (isVivoRom) {
         returnedFromSettings = false;
         int vivoFlag = PermissionVivoGuideActivity.DEFAULT_ZERO;
         if (type == 1) {
            // The text chosen above is replaced with a type-specific text for
            // PermissionVivoGuideActivity.
            text = StringDecoder.decode("");
         } else if (type == 3) {
            text = StringDecoder.decode("");
         } else if (type == 32) {
            text = StringDecoder.decode("");
         } else if (type == 100) {
            text = StringDecoder.decode("");
         }

         Intent intent = new Intent(context, PermissionVivoGuideActivity.class);
         intent.addFlags(268435456);
         // Both the type and the replaced text go to PermissionVivoGuideActivity as extras.
         intent.putExtra(StringDecoder.decode(""), type);
         intent.putExtra(StringDecoder.decode(""), text);
         context.startActivity(intent);
      } else if (type == 3 && RomChecker.isHuawei()) {
         // API level 25 or lower uses this activity with the type-3 text; newer levels choose by
         // the ROM version name.
         if (RomChecker.isHuawei() && Build.VERSION.SDK_INT <= 25) {
            launchSelf(context, text);
         } else {
            // If the version name contains the decoded marker, HosAutoStartGuideActivity.start is
            // called with 1; otherwise PermissionHwGuideActivity opens with no text extra.
            boolean isAutoStartSupported = RomInfo.getVersionName()
               .contains(StringDecoder.decode(""));

            if (isAutoStartSupported) {
               HosAutoStartGuideActivity.start(context, 1);
            } else {
               Intent intent = new Intent(context, PermissionHwGuideActivity.class);
               intent.addFlags(268435456);
               context.startActivity(intent);
            }
         }
      } else if (RomChecker.isOppo() && type == 3) {
         // The version code picks the screen: 351 opens
         // PermissionOppoA10MoreAutoStartGuideActivity, 354 and 356 open
         // PermissionOppoA10AutoStartGuideActivity, and any other value opens
         // PermissionOppoAutoStartGuideActivity. None of these receives the text.
         int oppoVersion = RomVersionInfo.from(AutoPermissionManager.getInstance().getContext()).getVersionCode();

         switch (oppoVersion) {
            case 351:
               Intent intent = new Intent(context, PermissionOppoA10MoreAutoStartGuideActivity.class);
               intent.addFlags(268435456);
               context.startActivity(intent);
               break;
            case 354:
            case 356:
               intent = new Intent(context, PermissionOppoA10AutoStartGuideActivity.class);
               intent.addFlags(268435456);
               context.startActivity(intent);
               break;
            default:
               intent = new Intent(context, PermissionOppoAutoStartGuideActivity.class);
               intent.addFlags(268435456);
               context.startActivity(intent);
         }
      } else {
         // Every case not taken above ends here, for example type 2 on any device outside the
         // isVivo path, or type 3 when neither isHuawei nor isOppo holds.
         launchSelf(context, text);
      }

   }

   /**
    * Runs one guide cycle. The isDestroyed and isFinishing guard keeps it from touching views once
    * the activity is closing. The animators are built on the first call and reused on every later
    * call.
    */
   final void playGuideAnimation() {
      if (!this.isDestroyed() && !this.isFinishing()) {
         // Puts the finger, scroll position, switch and radio icon back to their start state so
         // each cycle begins unchecked.
         this.fingerImage.setTranslationX(0.0F);
         this.fingerImage.setTranslationY(0.0F);
         this.scrollView.scrollTo(0, 0);
         this.switchView.setChecked(false);
         Drawable drawable = this.getResources().getDrawable(R.mipmap.ic_radiobutton_uncheck);
         // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set first;
         // without them the icon would have zero size.
         drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
         this.radioButtonText.setCompoundDrawables((Drawable)null, (Drawable)null, drawable, (Drawable)null);
         if (this.scrollAnimator == null) {
            // Scrolls the content from 0 to 54 dp over 700 ms, calling smoothScrollTo with each
            // linear step.
            this.scrollAnimator = ValueAnimator.ofInt(new int[]{0, UiUtils.dpToPx(54)});
            scrollAnimator.setInterpolator(new LinearInterpolator());
            scrollAnimator.setDuration(700L);
            scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
               @Override
               public void onAnimationUpdate(ValueAnimator animator) {
                  int intValue = (Integer) animator.getAnimatedValue();
                  scrollView.smoothScrollTo(0, intValue);
               }
            });
         }

         if (this.guideAnimatorSet == null) {
            this.guideAnimatorSet = new AnimatorSet();
            guideAnimatorSet.setInterpolator(new LinearInterpolator());
            // First finger move goes from 0 to -54 dp in 500 ms; the animated property names come
            // from decoded strings.
            ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(this.fingerImage, StringDecoder.decode(""), new float[]{0.0F, (float)(-UiUtils.dpToPx(54))});
            objectAnimator1.setDuration(500L);
            fingerAnimators.add(objectAnimator1);

            // Second move goes from 0 to 100 dp over 500 ms.
            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(fingerImage, StringDecoder.decode(""), new float[]{0.0F, (float)UiUtils.dpToPx(100)});
            this.fingerAnimators.add(objectAnimator2);
            objectAnimator2.setDuration(500);

            // Third move goes from -54 dp to 27 dp over 800 ms.
            ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(this.fingerImage, StringDecoder.decode(""), new float[]{(float)(-UiUtils.dpToPx(54)), (float)UiUtils.dpToPx(27)});
            objectAnimator3.setDuration(800);
            this.fingerAnimators.add(objectAnimator3);
            // The first move plays alone, then the second and third start together, so one cycle
            // lasts 500 + max(500, 800) = 1300 ms. scrollAnimator's 700 ms run starts at the same
            // moment as the set.
            this.guideAnimatorSet.play(objectAnimator2).with(objectAnimator3).after(objectAnimator1);

            guideAnimatorSet.addListener(new StepListener() {
               @Override
               public void onAnimationStart(Animator animator) {
               }

               @Override
               public void onAnimationEnd(Animator animator) {
                  // When the set ends, the row shows the on state, and 1000 ms later a
                  // GuideStepRunnable built with this listener runs on the handler.
                  switchView.setChecked(true);

                  Drawable drawable = getResources().getDrawable(R.mipmap.ic_radiobutton_check);
                  drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                  radioButtonText.setCompoundDrawables(null, null, drawable, null);

                  handler.postDelayed(new GuideStepRunnable(this), 1000L);
               }

               @Override
               public void onAnimationCancel(Animator animator) {
               }

               @Override
               public void onAnimationRepeat(Animator animator) {
               }
            });
         }

         // Both animations start together; a reused set restarts from its first child.
         this.guideAnimatorSet.start();
         this.scrollAnimator.start();
      }
   }

   /** Listener of the finger animation; the step runnable replays the animation through {@link #outer}. */
   abstract class StepListener implements Animator.AnimatorListener {
      final PermissionGuideActivity outer = PermissionGuideActivity.this;
   }

   /**
    * launchSelf has cleared the flag, so it is set again afterwards. startActivity returns before
    * the new activity's onCreate runs, so onCreate and finish see true.
    */
   public static void launchForResult(Context context, String text) {
      launchSelf(context, text);
      returnedFromSettings = true;
   }

   @Override
   public void finish() {
      // The launchForResult path schedules the HTML toast; otherwise the tip as it is currently
      // shown, plain or highlighted, goes to GuideToast.scheduleShow.
      if (returnedFromSettings) {
         GuideToast.scheduleHtmlToast(true);
      } else {
         GuideToast.scheduleShow(this.tipsText.getText(), false);
      }

      super.finish();
   }

   /**
    * Closing through finish() also schedules the toast before the click is reported to the
    * tracker.
    */
   @SensorsDataInstrumented
   public void onClick(View v) {
      this.finish();
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
   }

   @Override
   protected void onCreate(Bundle savedInstance) {
      super.onCreate(savedInstance);
      // Rom types 1 to 5 each have a style layout, type 7 reuses style 5, and every other value, 6
      // included, gets the plain layout; for example, type 7 inflates
      // activity_permission_open_guide_style5.
      int romStyle = AutoPermissionManager.getInstance().getRomType();
      int layoutId;
      switch (romStyle) {
         case 1:  layoutId = R.layout.activity_permission_open_guide_style1;  break;
         case 2:  layoutId = R.layout.activity_permission_open_guide_style2;  break;
         case 3:  layoutId = R.layout.activity_permission_open_guide_style3;  break;
         case 4:  layoutId = R.layout.activity_permission_open_guide_style4;  break;
         case 5:  layoutId = R.layout.activity_permission_open_guide_style5;  break;
         case 7:  layoutId = R.layout.activity_permission_open_guide_style5;  break;
         default: layoutId = R.layout.activity_permission_open_guide;          break;
      }
      this.setContentView(layoutId);
      if (RomChecker.isOppo()) {
         // Only when isOppo holds: the current task id goes to GuideTaskMover, which the handler
         // runs 500 ms later.
         int taskId = getTaskId();
         handler.postDelayed(new GuideTaskMover(this, taskId), 500L);
      }

      String appLabel = AppInfoUtils.getAppName(getApplicationContext(), getPackageName());
      Drawable appIcon = AppInfoUtils.getAppIcon(getApplicationContext(), this.getPackageName());

      // View references and initial setup
      radioButtonText = (TextView) findViewById(R.id.radio_btn);
      optionGroup     = (Group)    findViewById(R.id.group);
      tipsText        = (TextView) findViewById(R.id.tips_tv1);
      TextView appLabelView = (TextView) findViewById(R.id.app_name_tv);
      ImageView appIconView = (ImageView) findViewById(R.id.app_icon_iv);

      nameView1 = (TextView) findViewById(R.id.name1);
      nameView2 = (TextView) findViewById(R.id.name2);
      nameView3 = (TextView) findViewById(R.id.name3);
      nameView4 = (TextView) findViewById(R.id.name4);

      String tipsFormat = StringDecoder.decode("");
      // The default tip is a decoded prefix, the app label and a decoded suffix; it is replaced
      // below when the intent carries text.
      tipsText.setText(tipsFormat + appLabel + StringDecoder.decode(""));
      appLabelView.setText(appLabel);
      appIconView.setImageDrawable(appIcon);

      scrollView  = (NestedScrollView) findViewById(R.id.scroll_view);
      fingerImage = (ImageView)        findViewById(R.id.guide_finger);
      switchView  = (Switch)           findViewById(R.id.switch_btn);

      int romType = AutoPermissionManager.getInstance().getRomType();
      // The off and on colors come from the rom type; the other two colors are parsed from decoded
      // strings.
      switchView.setColors(
         UiUtils.getSwitchColor(romType, false),
         UiUtils.getSwitchColor(romType, true),
         Color.parseColor(StringDecoder.decode("")),
         Color.parseColor(StringDecoder.decode(""))
      );

      Intent intent = this.getIntent();
      if (intent != null) {
         // An absent or empty extra keeps the default tip.
         String rawText = intent.getStringExtra(StringDecoder.decode(""));
         if (!TextUtils.isEmpty(rawText)) {
            // One specific text switches to the animated layout instead of a highlighted tip.
            boolean skipHighlight = rawText.equals(StringDecoder.decode(""));
            if (skipHighlight) {
               // Special text: show Lottie animation and permission view
               ViewGroup toastContainer = (ViewGroup) findViewById(R.id.cl_toast_container);
               // The container goes to LottieAnimationConfig.INSTANCE. The animation view is then
               // shown and, if the layout has miui_permission_guide_layout, the four name rows are
               // filled with the app name wrapped in decoded texts before the animation plays.
               ApiResponse.of(toastContainer).ifPresent(LottieAnimationConfig.INSTANCE);

               LottieAnimationView lottieView = (LottieAnimationView) findViewById(R.id.lottie_anime);
               ApiResponse.of(lottieView).ifPresent(view -> {
                  view.setVisibility(View.VISIBLE);
                  ViewGroup layout = (ViewGroup) findViewById(R.id.miui_permission_guide_layout);
                  if (layout != null) {
                     layout.setVisibility(View.VISIBLE);
                     nameView1.setText(AutoPermissionManager.getAppName());
                     nameView2.setText(StringDecoder.decode("") + AutoPermissionManager.getAppName() + StringDecoder.decode(""));
                     nameView3.setText(StringDecoder.decode("") + AutoPermissionManager.getAppName() + StringDecoder.decode(""));
                     nameView4.setText(StringDecoder.decode("") + AutoPermissionManager.getAppName() + StringDecoder.decode(""));
                  }
                  view.setAnimation(StringDecoder.decode(""));
                  view.playAnimation();
               });

            } else {
               // Optionally highlight phrases
               int startIdx = rawText.indexOf(StringDecoder.decode(""));
               int endIdx   = rawText.indexOf(StringDecoder.decode(""));
               if (startIdx < 0 || endIdx < 0) {
                  tipsText.setText(rawText);
               } else {
                  SpannableString spannable = new SpannableString(rawText);
                  int highlightColor = UiUtils.getHighlightColor(
                     AutoPermissionManager.getInstance().getRomType()
                  );
                  spannable.setSpan(
                     new ForegroundColorSpan(highlightColor),
                     startIdx + 1, endIdx,
                     Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                  );
                  // On a plain launch under isXiaomi, the last two characters are colored too; a
                  // 20-character text gets characters 18 and 19.
                  if (!returnedFromSettings && RomChecker.isXiaomi()) {
                     spannable.setSpan(
                        new ForegroundColorSpan(highlightColor),
                        rawText.length() - 2, rawText.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                     );
                  }
                  tipsText.setText(spannable);
               }
            }
         }
      }

      // Begin main UI animations and state
      playGuideAnimation();
      // optionGroup is shown only on the launchForResult path.
      if (returnedFromSettings) {
         optionGroup.setVisibility(View.VISIBLE);
      } else {
         optionGroup.setVisibility(View.GONE);
      }

      // Radio mode hides the switch and shows the radio-button row instead.
      if (switchModeEnabled) {
         switchView.setVisibility(View.GONE);
         radioButtonText.setVisibility(View.VISIBLE);
      } else {
         switchView.setVisibility(View.VISIBLE);
         radioButtonText.setVisibility(View.GONE);
      }
   }

   @Override
   protected void onDestroy() {
      // Drops pending handler posts, such as the delayed GuideTaskMover and GuideStepRunnable.
      handler.removeCallbacksAndMessages((Object)null);
      AccessibilityServiceHelper.getInstance().release();
      // The set exists only if playGuideAnimation built it, so it is checked for null before
      // cancelling and removing its listeners.
      if (this.guideAnimatorSet != null) {
         this.guideAnimatorSet.cancel();
         this.guideAnimatorSet.removeAllListeners();
      }

      // The Lottie view is passed through ApiResponse to LottieResetConsumer.INSTANCE.
      ApiResponse.of((LottieAnimationView)this.findViewById(R.id.lottie_anime)).ifPresent(LottieResetConsumer.INSTANCE);
      if (this.scrollAnimator != null) {
         this.scrollAnimator.cancel();
         this.scrollAnimator.removeAllUpdateListeners();
      }

      // Each child animator loses its listeners and is cancelled, then the list is emptied.
      if (!this.fingerAnimators.isEmpty()) {
         Iterator iterator = this.fingerAnimators.iterator();

         while(iterator.hasNext()) {
            ObjectAnimator animator = (ObjectAnimator)iterator.next();
            animator.removeAllListeners();
            animator.cancel();
         }

         this.fingerAnimators.clear();
      }

      super.onDestroy();
   }
}
