/*
 * Shows guide toasts during permission setup through static state shared by every method: one
 * reusable toast wrapping a GuideToastView, a main-looper Handler, and a cancelled flag.
 * scheduleShow repeats showToast every 5050 ms after a 1600 ms delay and stops after 60 s through
 * cancelScheduled. scheduleHtmlToast builds a ROM-specific HTML message and shows it once after
 * 1600 ms, gated by guideScheduled and suppressed. showStyledToast and showSyncToast inflate
 * separate one-off toasts. The context comes from AutoPermissionManager, so the shared toast
 * exists only if a context was set before this class loaded.
 */
package com.test.rommatch.util;

import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.view.GuideToastView;

import unnamed.AdSwitch;
import unnamed.AppInfoUtils;

public class GuideToast {
    private static Toast toast;
    private static Handler handler;
    private static boolean guideScheduled;
    private static long lastShowTime;
    /**
     * Throttled to one show per 5000 ms. With lastShowTime 0 the first call shows, a call 3000 ms
     * later is dropped, and one 5001 ms later shows.
     */
    public static void showToast(CharSequence message, boolean vivoStyle) {
        if (toast == null) return;
        if (cancelled) return;
        long now = System.currentTimeMillis();
        if (now - lastShowTime > 5000) {
            lastShowTime = now;
            // One special message advances the view to its next step instead of replacing the
            // content and style.
            if (StringDecoder.decode("").equals(message.toString())) {
                ((GuideToastView) toast.getView()).showNextStep();
            } else {
                ((GuideToastView) toast.getView()).setContent(message);
                ((GuideToastView) toast.getView()).setVivoMode(vivoStyle);
            }

            // 48 is Gravity.TOP, so the toast sits 140 dp below the top edge.
            toast.setGravity(48, 0, (int) AdSwitch.dpToPx(140));
            toast.show();
        }
    }

    /**
     * Clears cancelled and removes any earlier repeat runnable, so only one repeat loop runs at a
     * time.
     */
    public static void scheduleShow(CharSequence message, boolean vivoStyle) {
        cancelled = false;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        if (repeatRunnable != null) {
            handler.removeCallbacks(repeatRunnable);
        }
        repeatRunnable = new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    showToast(message, vivoStyle);
                    // Reposts through the field, so a replaced runnable stops after its current
                    // run. The 5050 ms period lands just past showToast's 5000 ms throttle.
                    handler.postDelayed(repeatRunnable, 5050);
                }
            }
        };
        if (timeoutRunnable == null) {
            timeoutRunnable = new Runnable() {
                @Override
                public void run() {
                    cancelScheduled();
                }
            };
        }
        // Removing and reposting the timeout makes the 60 s limit count from the latest
        // scheduleShow call.
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(repeatRunnable, 1600);
        handler.postDelayed(timeoutRunnable, 60000);
    }

    /**
     * Inflation and the toast run on the main thread. ROM types 5 and 6 share style5, types 7 and
     * 8 share style7, and any other type, including 0, keeps the default layout.
     */
    public static void showStyledToast() {
        MainThreadPoster.postToMain(new Runnable() {
            @Override
            public void run() {
                if (AutoPermissionManager.getInstance().getContext() == null) return;
                LayoutInflater inflater = LayoutInflater.from(AutoPermissionManager.getInstance().getContext());
                int layoutId = R.layout.toast_auto_permissioning;

                switch (AutoPermissionManager.getInstance().getRomType()) {
                    case 1:
                        layoutId = R.layout.toast_auto_permissioning_style1;
                        break;
                    case 2:
                        layoutId = R.layout.toast_auto_permissioning_style2;
                        break;
                    case 3:
                        layoutId = R.layout.toast_auto_permissioning_style3;
                        break;
                    case 4:
                        layoutId = R.layout.toast_auto_permissioning_style4;
                        break;
                    case 5:
                        layoutId = R.layout.toast_auto_permissioning_style5;
                        break;
                    case 6:
                        layoutId = R.layout.toast_auto_permissioning_style5;
                        break;
                    case 7:
                        layoutId = R.layout.toast_auto_permissioning_style7;
                        break;
                    case 8:
                        layoutId = R.layout.toast_auto_permissioning_style7;
                        break;
                    case 9:
                        layoutId = R.layout.toast_auto_permissioning_style9;
                        break;
                    default:
                        break;
                }
                View root = inflater.inflate(layoutId, null);
                // Sized to the full screen width and to the screen height plus 100 px.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        AutoPermissionManager.getInstance().getContext().getResources().getDisplayMetrics().widthPixels,
                        AutoPermissionManager.getInstance().getContext().getResources().getDisplayMetrics().heightPixels + 100);
                root.findViewById(R.id.root).setLayoutParams(layoutParams);
                root.requestLayout();
                Toast toast = new Toast(AutoPermissionManager.getInstance().getContext());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(root);
                // Cancels the shared guide toast so the two don't overlap; this new toast is not
                // kept in a field.
                if (GuideToast.toast != null) {
                    GuideToast.toast.cancel();
                }
                toast.show();
            }
        });
    }

    private static Runnable repeatRunnable;
    private static Runnable timeoutRunnable;
    /**
     * Callbacks are removed only when both handler and repeatRunnable exist. The fields are always
     * nulled and cancelled is set, which blocks showToast, scheduleHtmlToast and showSyncToast
     * until scheduleShow runs again.
     */
    public static void cancelScheduled() {
        if (handler != null && repeatRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
            handler.removeCallbacks(repeatRunnable);
        }
        timeoutRunnable = null;
        handler = null;
        repeatRunnable = null;
        cancelled = true;
    }

    private static boolean suppressed;
    static {
        // Runs once at class load. If no context exists yet, toast stays null and showToast and
        // showQuickMessage do nothing for the rest of the process.
        if (AutoPermissionManager.getInstance().getContext() != null) {
            toast = new Toast(AutoPermissionManager.getInstance().getContext());
            GuideToastView guideToastView = new GuideToastView(AutoPermissionManager.getInstance().getContext());
            guideToastView.setLogo(AppInfoUtils.getAppIcon(AutoPermissionManager.getInstance().getContext(), AutoPermissionManager.getInstance().getContext().getPackageName()));
            toast.setView(guideToastView);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        // Starts uncancelled.
        cancelled = false;
    }

    private static boolean cancelled;
    public static void suppress() {
        suppressed = true;
    }
    /**
     * Clears both gates, so scheduleHtmlToast needs a show=true call again.
     */
    public static void reset() {
        guideScheduled = false;
        suppressed = false;
    }

    /**
     * A show=true call latches guideScheduled, and later calls with false still show until reset
     * or suppress. The text has three variants: TARGET_ROM, an accessibility ROM with
     * accessibility enabled, or any other ROM.
     */
    public static void scheduleHtmlToast(boolean show) {
        if (cancelled) return;
        if (show) {
            guideScheduled = true;
        }
        if (guideScheduled && !suppressed) {
            String toastText;
            if (RomChecker.isRom(RomChecker.TARGET_ROM)) {
                toastText = StringDecoder.decode("");
                toastText = toastText + AdSwitch.getRomLabel(AutoPermissionManager.getInstance().getRomType()) + StringDecoder.decode("");
                toastText = toastText + AdSwitch.getRomLabel(AutoPermissionManager.getInstance().getRomType()) + StringDecoder.decode("");
                toastText = toastText + AutoPermissionManager.getInstance().getContext().getResources().getString(R.string.app_name) + StringDecoder.decode("");
            } else if (RomChecker.isAccessibilityRom() && RomChecker.isAccessibilityEnabled()) {
                toastText = StringDecoder.decode("");
                toastText += AdSwitch.getRomLabel(AutoPermissionManager.getInstance().getRomType()) + StringDecoder.decode("");
                toastText = toastText + AdSwitch.getRomLabel(AutoPermissionManager.getInstance().getRomType()) + StringDecoder.decode("") + AutoPermissionManager.getInstance().getContext().getResources().getString(R.string.accessibility_name);
                toastText = toastText + StringDecoder.decode("") + AdSwitch.getRomLabel(AutoPermissionManager.getInstance().getRomType()) + StringDecoder.decode("");
            } else {
                toastText = StringDecoder.decode("");
                toastText = toastText + AdSwitch.getRomLabel(AutoPermissionManager.getInstance().getRomType()) + StringDecoder.decode("");
                toastText = toastText + AdSwitch.getRomLabel(AutoPermissionManager.getInstance().getRomType()) + StringDecoder.decode("");
                toastText = toastText + AutoPermissionManager.getInstance().getContext().getResources().getString(R.string.app_name) + StringDecoder.decode("");
            }
            // cancelScheduled nulls the handler, so a new one is made here.
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            final String htmlText = toastText;
            // This runnable is not tracked, so cancelScheduled cannot remove it. showToast still
            // checks cancelled when the runnable runs.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showQuickMessage(Html.fromHtml(htmlText));
                }
            }, 1600);
        }
    }

    /**
     * Needs the shared toast, always uses the non-vivoStyle view, and is subject to the 5000 ms
     * throttle.
     */
    public static void showQuickMessage(CharSequence message) {
        if (toast == null) return;
        showToast(message, false);
    }

    /**
     * Runs on the calling thread and is not throttled; only a missing context or the cancelled
     * flag stops it.
     */
    public static void showSyncToast(CharSequence message) {
        if (AutoPermissionManager.getInstance().getContext() == null) return;
        if (cancelled) return;
        LayoutInflater inflater = LayoutInflater.from(AutoPermissionManager.getInstance().getContext());
        int layoutId = R.layout.toast_mine_sync;
        View root = inflater.inflate(layoutId, null);
        TextView tv_message = root.findViewById(R.id.tv_message);
        tv_message.setText(message);
        Toast toast = new Toast(AutoPermissionManager.getInstance().getContext());
        WindowManager wm = (WindowManager) AutoPermissionManager.getInstance().getContext().getSystemService(StringDecoder.decode(""));
        int height = wm.getDefaultDisplay().getHeight();
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(root);
        toast.show();
    }
}
