/*
 * Hosts a permission repair flow as three fragments (list, tips and process) stacked in one
 * container, with one shown at a time. onCreate reads the intent extras, then either reuses
 * fragments the FragmentManager restored or creates and adds all three. Public methods let callers
 * update progress, restart the repair, and switch the visible page. The static isResumed flag
 * tracks pause and resume across all instances. finish releases PermissionTaskManager and
 * re-enables AutoPermissionManager.
 */
package com.test.rommatch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.ExtraKeys;
import com.test.rommatch.fragment.PermissionListFragment;
import com.test.rommatch.fragment.PermissionProcessFragment;
import com.test.rommatch.fragment.PermissionTipsFragment;
import com.test.rommatch.util.AutoPermissionManager;
import com.test.rommatch.util.GuideToast;

import java.util.ArrayList;

import unnamed.AdSwitch;
import unnamed.PermissionTaskManager;

public class PermissionListActivity extends AppCompatActivity {

    private static final String permissionListKey = StringDecoder.decode("");
    private static final String positionKey = StringDecoder.decode("");

    private PermissionListFragment listFragment;
    private PermissionTipsFragment tipsFragment;
    private PermissionProcessFragment processFragment;

    public static boolean isShowing = false;
    /**
     * A value of 0 means no type was given, and the fragment is then built from the permissions
     * list instead.
     */
    private int selectedPosition = 0;
    private ArrayList<AutoPermission> permissions = new ArrayList<>();

    private boolean launchedFromOutside;
    private boolean showBackResult;
    /**
     * Static and initially true, so isActivityResumed reports true before any instance exists. It
     * reflects the lifecycle call made last by any instance.
     */
    private static boolean isResumed = true;

    public static boolean isActivityResumed() {
        return isResumed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_list);

        // The app context is set only when the manager has none, so an existing context is never
        // replaced.
        if (AutoPermissionManager.getInstance().getContext() == null) {
            AutoPermissionManager.setAppContext(this);
        }

        launchedFromOutside = getIntent().getBooleanExtra(StringDecoder.decode(""), false);

        // A list extra takes precedence, and the position is read only when no list is present.
        // For example, an intent carrying only position 3 leads to newInstanceWithType(3, …),
        // while one carrying a list leaves selectedPosition at 0.
        ArrayList<AutoPermission> list = getIntent().getParcelableArrayListExtra(permissionListKey);
        if (list != null) {
            permissions.clear();
            permissions.addAll(list);
        } else {
            selectedPosition = getIntent().getIntExtra(positionKey, 0);
        }
        // The flag defaults to true when the extra is absent.
        showBackResult = getIntent().getBooleanExtra(ExtraKeys.SHOW_BACK_RESULT_KEY, true);

        // After recreation the FragmentManager has already restored the fragments, so they are
        // picked up here instead of being added twice.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PermissionListFragment) {
                listFragment = (PermissionListFragment) fragment;
            } else if (fragment instanceof PermissionTipsFragment) {
                tipsFragment = (PermissionTipsFragment) fragment;
            } else if (fragment instanceof PermissionProcessFragment) {
                processFragment = (PermissionProcessFragment) fragment;
            }
        }
        if (listFragment == null) {
            if (selectedPosition != 0) {
                listFragment = PermissionListFragment.newInstanceWithType(selectedPosition, showBackResult);
            } else {
                listFragment = PermissionListFragment.newInstance(permissions, showBackResult);
            }
            tipsFragment = PermissionTipsFragment.newInstance(null, null);
            processFragment = PermissionProcessFragment.newInstance(null, null);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_layout, listFragment)
                    .add(R.id.content_layout, tipsFragment)
                    .add(R.id.content_layout, processFragment);
            // Hides the other two fragments so that only the list is visible at first.
            transaction.show(listFragment).hide(processFragment).hide(tipsFragment);
            // commitAllowingStateLoss avoids the exception a plain commit throws once state has
            // been saved.
            transaction.commitAllowingStateLoss();
        }

        AdSwitch.logEvent(StringDecoder.decode(""), "");
    }

    public boolean isLaunchedFromOutside() {
        return launchedFromOutside;
    }

    @Override
    public void onBackPressed() {
        // Back always returns RESULT_OK with the show-back-result extra set to false.
        Intent intent = new Intent();
        intent.putExtra(ExtraKeys.SHOW_BACK_RESULT_KEY, false);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause so isActivityResumed already reports false during the
        // pause.
        isResumed = false;
        super.onPause();
        getClass().getSimpleName();
        StringDecoder.decode("");
    }

    @Override
    protected void onRestart() {
        isResumed = true;
        super.onRestart();
    }

    @Override
    protected void onResume() {
        isResumed =true;
        super.onResume();
        getClass().getSimpleName();
        StringDecoder.decode("");
        // Cancels any toast scheduled by GuideToast.scheduleShow, such as the one
        // PermissionHwGuideActivity.finish queues, when the user returns here.
        GuideToast.cancelScheduled();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void updateProcess(int currentProgress, int totalProgress) {
        // Progress calls arriving while processFragment is null are silently ignored.
        if (processFragment != null) {
            processFragment.updatePermissionState(currentProgress, totalProgress);
        }
    }

    public void refreshList() {
        if (listFragment != null) {
            // resetState runs before startRepair. RefreshListRunnable is posted 500 ms later on a
            // new Handler bound to the calling thread's looper.
            listFragment.resetState();
            listFragment.startRepair();
            new Handler().postDelayed(new RefreshListRunnable(this), 500);
        }
    }

    public void showListPage() {
        // Like the other page switches, it only toggles visibility; all three fragments stay
        // attached.
        getSupportFragmentManager().beginTransaction()
                .show(listFragment).hide(tipsFragment).hide(processFragment).commitAllowingStateLoss();
    }

    public void showProcessPage() {
        getSupportFragmentManager().beginTransaction()
                .hide(listFragment).hide(tipsFragment).show(processFragment).commitAllowingStateLoss();
    }

    /** Shows the tips page, whose button starts the repair (and the accessibility settings) again. */
    public void openAccessibilitySettings() {
        // Only changes which fragment is visible; it does not start any activity itself.
        getSupportFragmentManager().beginTransaction()
                .hide(listFragment).show(tipsFragment).hide(processFragment).commitAllowingStateLoss();
    }

    @Override
    public void finish() {
        // Runs on every finish path, including back, releasing pending tasks and re-enabling
        // AutoPermissionManager before the activity closes.
        PermissionTaskManager.getInstance().release();
        AutoPermissionManager.setEnabled(true);
        super.finish();
    }
}
