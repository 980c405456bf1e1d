/*
 * Receives guide events and mirrors them into the permission list fragment held by the registered
 * FragmentCallback. Each opening updates the fragment's tracker and the host activity's progress,
 * and each result also updates the list row and the repair count. The end of the guide refreshes
 * the fragment and sends one analytics event with device and ROM details. Until
 * setFragmentCallback is called, the event methods leave the fragment untouched; only
 * notifyFinished and onBack still clear the global guiding flag.
 */
package com.test.rommatch.fragment;

import android.os.Build;
import android.view.View;

import com.imusic.ringshow.accessibilitysuper.ui.GuideHandler;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.AutoPermissionManager;
import com.test.rommatch.util.GuideManager;
import com.test.rommatch.util.GuideToast;
import com.test.rommatch.util.PermissionUtils;
import com.test.rommatch.util.RomUtils;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdSwitch;
import unnamed.PermissionInfo;

public class PermissionCallbackHandler implements GuideHandler {

    /**
     * Notified only by notifyFinished, and null until setFinishListener is called.
     */
    private GuideHandler.FinishListener completionCallback = null;

    /**
     * Must be a FragmentCallback, because the event methods cast it; while it is null, the
     * fragment is never touched.
     */
    private GuideHandler.ResultListener fragmentCallback = null;

    @Override
    public void unbind() {
    }

    @Override
    public void setFinishListener(GuideHandler.FinishListener callback) {
        this.completionCallback = callback;
    }

    /* 权限引导完成 */
    public void notifyFinished() {
        // The guiding flag is cleared before the listener runs, so the listener already sees the
        // guide as over.
        GuideManager.setGuiding(false);
        if (completionCallback != null) {
            completionCallback.onFinish();
        }
    }

    public void setFragmentCallback(GuideHandler.ResultListener callback) {
        this.fragmentCallback = callback;
    }

    @Override
    public void onPermissionResult(PermissionInfo permission, boolean granted, int clickCount) {
        if (fragmentCallback != null) {
            FragmentCallback callback = (FragmentCallback) fragmentCallback;
            Objects.requireNonNull(callback);
            // A null permission is ignored, so nothing is counted or redrawn for it.
            if (permission != null) {
                StringDecoder.decode("");
                Objects.requireNonNull(callback.fragment.guideTracker);
                if (AutoPermissionManager.getInstance().isSupported() && AutoPermissionManager.isEnabled()) {
                    GuideToast.showStyledToast();
                }
                // The tracker and the host progress use 1 for granted and 0 for refused, but the
                // row below uses 1 and 3, so a refused permission shows 0 in the tracker and 3 in
                // its row.
                callback.fragment.guideTracker.updateState(permission.getId(), granted ? 1 : 0);
                if (callback.fragment.getActivity() != null) {
                    ((PermissionListActivity) callback.fragment.getActivity()).updateProcess(permission.getId(), granted ? 1 : 0);
                }
                // The index is -1 when the permission is not in the fragment's list, and then no
                // row is redrawn.
                int index = PermissionListFragment.indexOfPermission(callback.fragment, permission.getId());
                if (index != -1) {
                    ((AutoPermission) callback.fragment.permissions.get(index)).setState(granted ? 1 : 3);
                    callback.fragment.adapter.notifyItemChanged(index);
                }
                int trackCode = AdSwitch.toTrackCode(permission.getId());
                // A track code of 0 sends no result event.
                if (trackCode != 0) {
                    AdSwitch.trackPermissionResult(StringDecoder.decode(""), trackCode, granted);
                }
                // The count rises for refused results as well as granted ones.
                callback.fragment.repairCount++;
            }
        }
    }

    @Override
    public void bindView(View rootView) {

    }

    @Override
    public void onCancel(int stepIndex) {
        if (fragmentCallback != null) {
            Objects.requireNonNull((FragmentCallback) fragmentCallback);
        }
    }

    /* 引导结束 */
    @Override
    public void onGuideFinished(boolean success) {
        // The fragment is refreshed and its tracker completed before the event is built; isGuiding
        // is cleared only after the event is sent.
        if (fragmentCallback != null) {
            FragmentCallback callback = (FragmentCallback) fragmentCallback;
            callback.fragment.refreshPermissions();
            callback.fragment.markGuideShown();
            callback.fragment.guideTracker.complete();
            boolean serviceEnabled = PermissionUtils.isServiceEnabled();
            JSONObject properties = new JSONObject();
            // If a put fails, the stack trace is printed and the event is still sent with the
            // properties added so far.
            try {
                properties.put(StringDecoder.decode(""), serviceEnabled);
                properties.put(StringDecoder.decode(""), false);
                properties.put(StringDecoder.decode(""), RomUtils.getRomName());
                properties.put(StringDecoder.decode(""), Build.MODEL);
                properties.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
                String savedText = GuideManager.getInstance().getSavedText();
                // Without saved text, the flag is false and the text is an empty string, so both
                // keys are still present.
                if (savedText != null) {
                    properties.put(StringDecoder.decode(""), true);
                    properties.put(StringDecoder.decode(""), savedText);
                } else {
                    properties.put(StringDecoder.decode(""), false);
                    properties.put(StringDecoder.decode(""), "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AdSwitch.trackEvent(StringDecoder.decode(""), properties);
            callback.fragment.isGuiding = false;
        }
    }

    @Override
    public void onPermissionOpening(PermissionInfo permission) {
        if (fragmentCallback != null) {
            FragmentCallback callback = (FragmentCallback) fragmentCallback;
            // State 2 marks the permission as being opened; its result later sets 1 or 0.
            callback.fragment.guideTracker.updateState(permission.getId(), 2);
            if (callback.fragment.getActivity() != null) {
                ((PermissionListActivity) callback.fragment.getActivity()).updateProcess(permission.getId(), 2);
            }
        }
    }

    @Override
    public void onBack(int stepIndex) {
        // Clears the guiding flag whether or not a fragment callback is registered.
        GuideManager.setGuiding(false);
        if (fragmentCallback != null) {
            Objects.requireNonNull((FragmentCallback) fragmentCallback);
        }
    }
}
