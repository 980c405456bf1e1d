/*
 * Keeps, in one process-wide instance, the splash ad whose view may shrink into a small corner
 * window, with weak references to that splash view and to the decor view so this holder does not
 * keep them alive. setSplashInfo stores them and clearSplashData drops them all and resets the
 * showing flag, which otherwise changes only through setClickEyeShowing. startClickEyeAnimation
 * measures against the stored decor view, or the given container, to scale the given view down and
 * slide it to the lower right.
 */
package com.xm.ark.adcore.ad.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.WeakReference;

/**
 * The CSJ splash's "click eye": after the splash the ad view shrinks into a small window in a corner of the
 * screen. Keeps the splash that may do so and runs the shrinking animation.
 */
public final class SplashClickEyeManager {
    /**
     * Length of the shrink in milliseconds; the same value is handed to onAnimationStart.
     */
    private static final int ANIMATION_TIME = 300;
    /** Share of the screen width the small window takes. */
    private static final float EYE_WIDTH_RATIO = 0.3f;

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final SplashClickEyeManager INSTANCE = new SplashClickEyeManager();

    private CSJSplashAd splashAd;
    private WeakReference<View> splashView;
    private WeakReference<View> decorView;
    private boolean clickEyeShowing;

    private SplashClickEyeManager() {
    }

    public static SplashClickEyeManager getInstance() {
        return INSTANCE;
    }

    /** Progress of the shrinking animation. */
    public interface AnimationCallback {
        /**
         * Called just before the animation starts, with its length in milliseconds; it is skipped
         * when any size is not yet known.
         */
        void onAnimationStart(int animationTime);

        /**
         * Called when the view has reached the corner, or straight away when a size is zero or
         * less.
         */
        void onAnimationEnd();
    }

    public void setSplashInfo(CSJSplashAd splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashView = new WeakReference<>(splashView);
        this.decorView = new WeakReference<>(decorView);
    }

    public boolean isClickEyeShowing() {
        return clickEyeShowing;
    }

    public void setClickEyeShowing(boolean clickEyeShowing) {
        this.clickEyeShowing = clickEyeShowing;
    }

    public void clearSplashData() {
        splashAd = null;
        splashView = null;
        decorView = null;
        clickEyeShowing = false;
    }

    /** Shrinks the splash view to the lower right corner of the container, then calls back. */
    public void startClickEyeAnimation(final View splashView, final ViewGroup container, final AnimationCallback callback) {
        if (splashView == null || container == null) {
            return;
        }
        // Uses the decor view while it is still held, and the container when none was stored or
        // the reference has been cleared.
        View screen = decorView != null && decorView.get() != null ? decorView.get() : container;
        int screenWidth = screen.getWidth();
        int screenHeight = screen.getHeight();
        int viewWidth = splashView.getWidth();
        int viewHeight = splashView.getHeight();
        // Views that are not laid out yet report 0; then nothing is animated, but onAnimationEnd
        // still fires so the caller's flow carries on.
        if (viewWidth <= 0 || viewHeight <= 0 || screenWidth <= 0 || screenHeight <= 0) {
            if (callback != null) {
                callback.onAnimationEnd();
            }
            return;
        }
        // Example: a 1080 px wide screen and a 1080 px wide view give scale 1080 * 0.3 / 1080 =
        // 0.3, so the view ends 324 px wide; the margin is 1080 / 30 = 36 px.
        float scale = screenWidth * EYE_WIDTH_RATIO / viewWidth;
        int margin = screenWidth / 30;
        // Scaling about the top-left corner leaves that corner in place, so the translation only
        // needs the distance from the layout position to the target corner.
        splashView.setPivotX(0);
        splashView.setPivotY(0);
        // Target left edge is screen width minus scaled width minus margin, taken relative to the
        // view's layout left: with the numbers above and left 0, 1080 - 324 - 36 = 720. The bottom
        // edge stays four margins, 144 px, above the screen's lower edge.
        float targetX = screenWidth - viewWidth * scale - margin - splashView.getLeft();
        float targetY = screenHeight - viewHeight * scale - margin * 4 - splashView.getTop();
        if (callback != null) {
            callback.onAnimationStart(ANIMATION_TIME);
        }
        splashView.animate().scaleX(scale).scaleY(scale).translationX(targetX).translationY(targetY)
                .setDuration(ANIMATION_TIME)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The view keeps one property animator, so the listener is cleared here;
                        // otherwise a later animate() on the same view would call this callback
                        // again.
                        splashView.animate().setListener(null);
                        if (callback != null) {
                            callback.onAnimationEnd();
                        }
                    }
                }).start();
    }
}
