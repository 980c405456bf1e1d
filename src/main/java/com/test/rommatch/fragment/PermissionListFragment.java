/*
 * Shows a list of permissions and drives a repair flow that opens system settings or ROM-specific
 * guide screens through the host PermissionListActivity. onCreate fills the shared permissions
 * list from the arguments, either a parcelled list or a single permission type. onViewCreated
 * binds that list to the RecyclerView and starts the AutoPermissionManager guide with repairAll as
 * its completion callback. onResume re-checks every permission, redraws the title and the repair
 * button, and runs startRepair when an automatic repair is pending. The flags repairStarted,
 * waitingForSettings, guideShown and autoRepairPending carry state between these callbacks and
 * choose which branch each one takes.
 */
package com.test.rommatch.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker;
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityServiceHelper;
import com.quavafen.callshow.StringDecoder;
import callshow.common.function.permission.notification.NotificationViewUtils;
import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.adapters.PermissionListAdapter;
import com.test.rommatch.entity.AutoPermission;
import static com.test.rommatch.entity.ExtraKeys.EXTRA_AUTO_REPAIR;
import com.test.rommatch.util.MainThreadPoster;
import com.test.rommatch.util.RomChecker;
import com.test.rommatch.util.AutoPermissionManager;
import com.test.rommatch.util.GuideToast;
import com.test.rommatch.util.PermissionUtil;
import com.test.rommatch.util.LaunchCounter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

import unnamed.AdStringUtils;
import unnamed.AdSwitch;
import unnamed.AppInfoUtils;
import unnamed.PermissionPresenter;
import unnamed.RomWhitelist;
import unnamed.SettingsWatcher;

/**
 * Acts as the click listener for both the close icon and the repair button; onClick tells them
 * apart by view id.
 */
public class PermissionListFragment extends Fragment implements View.OnClickListener {
    /**
     * Backs the adapter built in onCreate. areAllPermissionsGranted writes state 1 into entries
     * that are granted and 3 into the others, and the adapter reads those states.
     */
    ArrayList<AutoPermission> permissions = new ArrayList<>();
    PermissionListAdapter adapter;

    /**
     * Set to true just before retryAfterDelay opens the accessibility settings.
     * stopWatchingSettings clears it and calls resumeWatching only while it is true. It also stops
     * retryAfterDelay from opening settings again and silences reportPendingStatus.
     */
    private boolean waitingForSettings = false;
    /**
     * Starts as PermissionListActivity.isShowing, so a fragment created while that activity is
     * showing counts as already repairing. Once true, startRepair takes its short branch and
     * onSaveInstanceState records the repair so it survives recreation.
     */
    private boolean repairStarted = false;
    /**
     * Comes from the EXTRA_AUTO_REPAIR argument or from restored state. onResume consumes it once:
     * it calls startRepair and then clears the flag.
     */
    private boolean autoRepairPending;

    AccessibilityServiceHelper accessibilityManager;
    private RecyclerView permissionRecyclerView;
    private PermissionCallbackHandler permissionMonitor;
    private TextView repairButton;
    private TextView titleView, tipsText;

    /**
     * Argument key for the parcelled permission list. When onCreate finds no list under this key,
     * it builds the list from PERMISSION_TYPE_KEY instead.
     */
    private static final String PERMISSION_LIST_KEY = StringDecoder.decode("");
    private PermissionPresenter permissionPresenter;
    private static final String PERMISSION_TYPE_KEY = StringDecoder.decode("");

    /**
     * Stays 0 for list-based instances. A nonzero value comes from newInstanceWithType; it makes
     * onResume finish with success once repair has started, and makes an auto repair count as
     * already started.
     */
    private int permissionType = 0;

    /**
     * Written to the saved state only when repairStarted is true; onViewCreated reads it with a
     * default of false.
     */
    private static final String STATE_REPAIRING_KEY = StringDecoder.decode("");

    int repairCount;
    boolean guideShown;
    static int guideType;
    boolean isGuiding;
    final GuideTracker guideTracker = new GuideTracker();
    /**
     * The pulsing animation on the repair button. onPause pauses it, and the field stays null
     * unless the animation branch in onViewCreated ran.
     */
    private AnimatorSet repairAnimatorSet;

    /**
     * A null list is not stored, so onCreate falls back to the type key, reads type 0 and builds
     * one entry with no name or icon, because 0 hits the default case.
     */
    public static PermissionListFragment newInstance(ArrayList<AutoPermission> permissions, boolean autoRepair) {
        PermissionListFragment fragment = new PermissionListFragment();
        Bundle args = new Bundle();

        if (permissions != null) {
            args.putParcelableArrayList(PERMISSION_LIST_KEY, permissions);
        }

        args.putBoolean(EXTRA_AUTO_REPAIR, autoRepair);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * No list is stored, so onCreate builds a one-entry list from this type. For example, type 2
     * gets the notification icon.
     */
    public static PermissionListFragment newInstanceWithType(int permissionType, boolean autoRepair) {
        PermissionListFragment fragment = new PermissionListFragment();
        Bundle args = new Bundle();

        args.putBoolean(EXTRA_AUTO_REPAIR, autoRepair);
        args.putInt(PERMISSION_TYPE_KEY, permissionType);
        fragment.setArguments(args);
        return fragment;
    }

    public static final int REQUEST_NONE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is initialised and the fragment is registered as a listener, passed inside a
        // WeakReference, before any argument is read.
        AccessibilityServiceHelper.getInstance().init();
        repairStarted = PermissionListActivity.isShowing;
        AccessibilityServiceHelper.getInstance().addListener(new WeakReference<>(this));

        if (getArguments() != null) {
            ArrayList<AutoPermission> cachedPermissions = getArguments().getParcelableArrayList(PERMISSION_LIST_KEY);

            // A parcelled list takes priority over the type. Only types 1, 2, 3, 31, 32 and 100
            // get a name and an icon; any other type is still added, but without either.
            if (cachedPermissions != null) {
                permissions.clear();
                permissions.addAll(cachedPermissions);
            } else {
                permissionType = getArguments().getInt(PERMISSION_TYPE_KEY, 0);
                permissions.clear();
                AutoPermission permission = new AutoPermission(permissionType);
                switch (permissionType) {
                    case 1:
                        permission.setName(StringDecoder.decode(""));
                        permission.setIconRes(R.mipmap.ic_permission_list_float);
                        break;
                    case 2:
                        permission.setName(StringDecoder.decode(""));
                        permission.setIconRes(R.mipmap.ic_permission_list_notification);
                        break;
                    case 3:
                        permission.setName(StringDecoder.decode(""));
                        permission.setIconRes(R.mipmap.ic_permission_list_launch);
                        break;
                    case 31:
                        permission.setName(StringDecoder.decode(""));
                        permission.setIconRes(R.mipmap.ic_permission_list_audio);
                        break;
                    case 32:
                        permission.setName(StringDecoder.decode(""));
                        permission.setIconRes(R.mipmap.ic_lockscreen);
                        break;
                    case 100:
                        permission.setName(StringDecoder.decode(""));
                        permission.setIconRes(R.mipmap.ic_permission_list_background_jump);
                        break;
                    default:
                        break;
                }
                permissions.add(permission);
            }
            autoRepairPending = getArguments().getBoolean(EXTRA_AUTO_REPAIR, false);
        }

        // The adapter is built after the list is filled, so it starts out showing the full
        // argument-derived list.
        adapter = new PermissionListAdapter(permissions, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutResource = R.layout.fragment_permission_list;

        // ROM types 1 to 9 each pick a styled layout; any other value keeps the default
        // fragment_permission_list.
        switch (AutoPermissionManager.getInstance().getRomType()) {
            case 1:
                layoutResource = R.layout.fragment_permission_list_style1;
                break;
            case 2:
                layoutResource = R.layout.fragment_permission_list_style2;
                break;
            case 3:
                layoutResource = R.layout.fragment_permission_list_style3;
                break;
            case 4:
                layoutResource = R.layout.fragment_permission_list_style4;
                break;
            case 5:
                layoutResource = R.layout.fragment_permission_list_style5;
                break;
            case 6:
                layoutResource = R.layout.fragment_permission_list_style6;
                break;
            case 7:
                layoutResource = R.layout.fragment_permission_list_style7;
                break;
            case 8:
                layoutResource = R.layout.fragment_permission_list_style8;
                break;
            case 9:
                layoutResource = R.layout.fragment_permission_list_style9;
                break;
            default:
                break;

        }

        return inflater.inflate(layoutResource, container, false);
    }

    @Override
    public void onDestroy() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        stopWatchingSettings();
        SettingsWatcher.getInstance().stopWatching();

        super.onDestroy();
        if (LaunchCounter.getLaunchCount() >= 2 || isRepairFinished()) {
            AutoPermissionManager.setEnabled(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (accessibilityManager != null) {
            accessibilityManager.release();
        }

        stopWatchingSettings();
        AutoPermissionManager.getInstance().stopGuide();
    }

    /**
     * Asks the checker for each permission's status, counting status 3 as granted (item state 1)
     * and anything else as not granted (item state 3). Two of three granted gives 2 != 3, so
     * false; an empty list gives 0 == 0, so true. Each call also overwrites every item's state.
     */
    private boolean areAllPermissionsGranted() {
        int count = 0;

        for (AutoPermission permission : permissions) {
            int state = AccessibilityPermissionChecker.getPermissionStatus(getActivity(), permission.getType(), 1);

            if (state == 3) {
                count++;
                permission.setState(1);
            } else {
                permission.setState(3);
            }
        }
        return count == permissions.size();
    }

    @Override
    public void onResume() {
        super.onResume();

        // For a single-type fragment, resuming after repair began means the user came back from
        // settings, so the result is reported as success.
        if (permissionType != 0 && repairStarted) {
            finishWithResult(true);
        }

        GuideToast.suppress();

        boolean allGranted = areAllPermissionsGranted();

        if (allGranted) {
            stopWatchingSettings();
        }

        // The presenter is created once, on first resume; its completion callback finishes with
        // success.
        if (permissionPresenter == null) {
            permissionPresenter = new PermissionPresenter(adapter, this, () -> finishWithSuccess(PermissionListFragment.this));
        }

        if (accessibilityManager == null) {
            // The helper is fetched here rather than in onCreate, so accessibilityManager stays
            // null until the first resume. The methods that use it check for null.
            accessibilityManager = AccessibilityServiceHelper.getInstance();
        }

        int remaining = permissionPresenter.countRemaining(permissions);

        if (titleView != null) {
            if (remaining <= 0) {
                titleView.setText(StringDecoder.decode(""));
            } else {
                // The title is the remaining count followed by one of two texts chosen by whether
                // notifications are enabled. The colour span covers only index 0 to 1, so with 12
                // remaining only the "1" is tinted.
                SpannableStringBuilder title = new SpannableStringBuilder();

                title.append(String.valueOf(remaining));

                if (NotificationViewUtils.isNotificationEnabled(AutoPermissionManager.getInstance().getContext())) {
                    title.append(StringDecoder.decode(""));
                } else {
                    title.append(StringDecoder.decode(""));
                }

                int color = AdSwitch.getThemeColor(AutoPermissionManager.getInstance().getRomType());
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                title.setSpan(colorSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                titleView.setText(title);
            }
        }

        // The presenter is given a callback that runs onResume again, so the title and button are
        // redrawn after it updates the list.
        permissionPresenter.refresh(permissions, new Runnable() {
            @Override
            public void run() {
                onResume();
            }
        });

        boolean skipOtherMessage = false;

        // Unless the host reports a launch from outside, a second or later launch, a limited ROM,
        // or a matched device with the specific model and brand marks repair as started. In that
        // case the list is trimmed, the button text is set and updateRepairButton is skipped.
        if (!isRepairFinished()) {
            if (LaunchCounter.getLaunchCount() >= 2 || RomChecker.isLimitedRom()) {
                repairStarted = true;
                removeUnauthorizedPermissions();
                repairButton.setText(StringDecoder.decode(""));
                skipOtherMessage = true;
            } else {
                if (RomChecker.isDeviceMatched()) {
                    if (StringDecoder.decode("").equals(Build.MODEL) && StringDecoder.decode("").equals(Build.BRAND)) {
                        repairStarted = true;
                        removeUnauthorizedPermissions();
                        repairButton.setText(StringDecoder.decode(""));
                        skipOtherMessage = true;
                    }
                }
            }
        }

        if (!skipOtherMessage) {
            updateRepairButton();
        }

        if (autoRepairPending) {

            // For single-type instances repairStarted is set first, so startRepair takes its
            // already-started branch instead of opening a guide.
            if (permissionType != 0) {
                repairStarted = true;
            }
            startRepair();
            autoRepairPending = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (repairAnimatorSet != null) {
            repairAnimatorSet.pause();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        if (repairStarted) {
            outState.putBoolean(STATE_REPAIRING_KEY, true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a manager context, nothing is bound: no views, no click listeners and no guide.
        if (AutoPermissionManager.getInstance().getContext() == null) {
            return;
        }

        permissionRecyclerView = view.findViewById(R.id.permission_list_rv);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        permissionRecyclerView.setLayoutManager(linearLayoutManager);
        permissionRecyclerView.setHasFixedSize(true);
        permissionRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Positions map straight into permissions. Clicks are handled by the presenter, which
        // onResume creates before the list can be tapped.
        adapter.setOnItemClickListener((adapter, itemView, position) -> {
            AutoPermission autoPermission = permissions.get(position);
            permissionPresenter.handleItemClick(autoPermission);
        });

        view.findViewById(R.id.close_iv).setOnClickListener(this);

        repairButton = view.findViewById(R.id.fragment_permission_list_repair);
        titleView = view.findViewById(R.id.fragment_permission_list_title);
        tipsText = view.findViewById(R.id.fragment_permission_list_tips);

        if (AutoPermissionManager.getInstance().getContext() == null && AutoPermissionManager.getInstance().getContext().getPackageName() == null) {
            repairButton.setOnClickListener(this);
            ObjectAnimator enlargeAnimator = ObjectAnimator.ofFloat(repairButton, StringDecoder.decode(""), 0.95f, 1.0f);
            enlargeAnimator.setRepeatMode(ValueAnimator.REVERSE);
            enlargeAnimator.setRepeatCount(ValueAnimator.INFINITE);
            // Each animator runs 500 ms per direction and, with REVERSE and INFINITE, keeps
            // swinging between 0.95 and 1.0 until the set is paused.
            enlargeAnimator.setDuration(500);
            ObjectAnimator shrinkAnimator = ObjectAnimator.ofFloat(repairButton, StringDecoder.decode(""), 0.95f, 1.0f);
            shrinkAnimator.setRepeatMode(ValueAnimator.REVERSE);
            shrinkAnimator.setRepeatCount(ValueAnimator.INFINITE);
            shrinkAnimator.setDuration(500);
            repairAnimatorSet = new AnimatorSet();
            repairAnimatorSet.playTogether(enlargeAnimator, shrinkAnimator);
            repairAnimatorSet.start();
        } else {
            // The tip text wraps the app name, looked up from the manager context's package name.
            tipsText.setText(StringDecoder.decode("")
                    + AppInfoUtils.getAppName(AutoPermissionManager.getInstance().getContext(), AutoPermissionManager.getInstance().getContext().getPackageName())
                    + StringDecoder.decode(""));
        }

        // The monitor gets a FragmentCallback that wraps this fragment. The manager is given the
        // list before startGuide so the guide works on it, and repairAll is passed as the callback
        // that runs when the guide ends.
        permissionMonitor = new PermissionCallbackHandler();
        permissionMonitor.setFragmentCallback(new FragmentCallback(this));
        AutoPermissionManager manager = AutoPermissionManager.getInstance();
        manager.withPermissions(getActivity(), permissions);
        manager.startGuide(requireActivity(), permissionMonitor, this::repairAll);
        permissions = AccessibilityPermissionChecker.filterPermissions(permissions);

        // Redraws the list after filterPermissions has replaced the permissions field.
        adapter.notifyDataSetChanged();

        // After recreation, a repair that was in progress is resumed. updateRepairButton runs
        // before guideShown is set, so it still sees the earlier value. autoRepairPending makes
        // the next onResume call startRepair.
        if (savedInstanceState != null) {
            boolean hadRepairing = savedInstanceState.getBoolean(STATE_REPAIRING_KEY, false);

            if (hadRepairing) {
                autoRepairPending = true;
                repairStarted = true;
                updateRepairButton();
                guideShown = true;
            }
        }
    }

    /**
     * Called when the guide ends. It starts SettingsWatcher, marks every item not in state 1 as
     * state 3, then finishes with success if nothing was marked, or shows a toast otherwise. An
     * empty list finishes at once.
     */
    public void repairAll(int granted) {
        stopWatchingSettings();
        guideShown = false;
        SettingsWatcher.getInstance().startWatching();

        StringDecoder.decode("");
        StringDecoder.decode("");

        boolean allGranted = true;

        for (AutoPermission permission : permissions) {
            if (permission.getState() != 1) {
                permission.setState(3);
                allGranted = false;
            }
        }
        adapter.notifyDataSetChanged();

        if (allGranted) {
            finishWithResult(true);
        } else {
            GuideToast.showSyncToast(StringDecoder.decode(""));
        }
    }

    /** Re-reads every permission's state and shows it. */
    void refreshPermissions() {
        // Called only for its side effect of rewriting each item's state; the returned boolean is
        // dropped.
        areAllPermissionsGranted();
        adapter.notifyDataSetChanged();
    }

    /** State of each permission during the guide: 2 opening, 1 granted, 0 not granted. */
    static final class GuideTracker {
        final SparseIntArray states = new SparseIntArray();
        boolean completed;

        /**
         * A later state for the same id replaces the earlier one.
         */
        void updateState(int permissionId, int state) {
            states.put(permissionId, state);
        }

        /**
         * One-way: nothing shown here sets completed back to false.
         */
        void complete() {
            completed = true;
        }
    }

    /**
     * Does nothing when notifications are disabled, while settings are already being waited on, or
     * when the activity is finishing. Status 3 for type 1 opens settings at once. Otherwise the
     * calling thread sleeps 1600 ms first, and if that sleep throws, the flag is left unset and
     * settings are not opened.
     */
    public void retryAfterDelay() {
        if (!NotificationViewUtils.isNotificationEnabled(AutoPermissionManager.getInstance().getContext())) {
            return;
        }

        if (waitingForSettings) {
            return;
        }

        boolean isFinishing = false;

        if (getActivity() != null) {
            if (getActivity().isFinishing() || getActivity().isDestroyed()) {
                isFinishing = true;
            }
        }

        if (!isFinishing && AccessibilityPermissionChecker.getPermissionStatus(getActivity(), 1, 3) == 3 && accessibilityManager != null) {
            waitingForSettings = true;
            accessibilityManager.openSettings();
        } else {
            if (!isFinishing && accessibilityManager != null) {
                try {
                    Thread.sleep(1600);
                    waitingForSettings = true;
                    accessibilityManager.openSettings();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * If repair has already started, it only re-enables the manager, reports an event, finishes
     * when the presenter says not everything is granted, and returns without counting a launch. A
     * fresh start resets the toast, sets repairCount to 0 and, unless the ROM is limited, runs a
     * guide. The launch counter then goes up by one.
     */
    public void startRepair() {
        AdStringUtils.createLogMessage("")
                .append(StringDecoder.decode(""))
                .append(repairStarted)
                .append(this)
                .toString();

        if (repairStarted) {
            AutoPermissionManager.setEnabled(true);
            AdSwitch.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""), "");
            if (permissionPresenter != null && !permissionPresenter.isAllGranted(permissions)) {
                finishWithResult(true);
            }
            return;
        }

        AdSwitch.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""), "");
        GuideToast.reset();
        repairStarted = true;
        repairCount = 0;
        if (!RomChecker.isLimitedRom()) {

            // With notifications disabled, a guide runnable is posted after the monitor is
            // notified. The checks run in order: delayed ROM (200 ms), then background ROM on an
            // old version, then the whitelisted model, then the generic guide (500 ms each). With
            // notifications enabled, settings are opened and the process page is shown.
            permissionMonitor.notifyFinished();

            if (!NotificationViewUtils.isNotificationEnabled(AutoPermissionManager.getInstance().getContext())) {
                if (getActivity() != null) {
                    if (RomChecker.isDelayedRom()) {
                        Runnable guideRunnable = new PackageNameGuideRunnable(this);
                        MainThreadPoster.postToMainDelayed(guideRunnable, 200);
                    } else if (RomChecker.isBackgroundRom() && RomChecker.isOldVersion()) {
                        MainThreadPoster.postToMainDelayed(GuideActivityRunnable.INSTANCE, 500);
                    } else if (RomWhitelist.getModels().contains(StringDecoder.decode(""))) {
                        MainThreadPoster.postToMainDelayed(HosGuideRunnable.INSTANCE, 500);
                    } else {
                        Runnable guideRunnable = new PackageGuideRunnable(this);
                        MainThreadPoster.postToMainDelayed(guideRunnable, 500);
                    }
                }
            } else {
                retryAfterDelay();
                if (getActivity() != null) {
                    ((PermissionListActivity) getActivity()).showProcessPage();
                }
            }
        }

        LaunchCounter.incrementLaunchCount();
    }

    /**
     * Returns false while the fragment is detached; otherwise it defers to the host's
     * launched-from-outside flag, which assumes the host is a PermissionListActivity.
     */
    private boolean isRepairFinished() {
        if (getActivity() == null) {
            return false;
        }

        return ((PermissionListActivity) getActivity()).isLaunchedFromOutside();
    }

    /**
     * A null activity is not treated as finishing, so resumeWatching can still run after detach.
     * The flag is cleared first, so each openSettings is matched by at most one resumeWatching.
     */
    public void stopWatchingSettings() {
        boolean isActivityFinishing = false;
        FragmentActivity activity = getActivity();

        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            isActivityFinishing = true;
        }

        if (!isActivityFinishing && accessibilityManager != null && waitingForSettings) {
            waitingForSettings = false;
            accessibilityManager.resumeWatching();
        }
    }

    public void reportPendingStatus() {
        // The quick message is suppressed while the fragment waits for the user in settings.
        if (waitingForSettings) {
            return;
        }

        GuideToast.showQuickMessage(StringDecoder.decode(""));
    }

    /**
     * Clears the four repair flags; repairCount and guideTracker keep their values.
     */
    public void resetState() {
        autoRepairPending = false;
        guideShown = false;
        repairStarted = false;
        waitingForSettings = false;
    }

    public void markGuideShown() {
        guideShown = true;
    }

    /**
     * Keeps only entries whose type appears in the selected permissions. Nothing is removed when
     * the selection has at least as many entries as the list. For example, list types [1,2,3] with
     * selected [2] removes 1, keeps 2, then removes 3, leaving [2].
     */
    public void removeUnauthorizedPermissions() {
        if (permissions == null) {
            return;
        }
        StringDecoder.decode("");
        permissions.size();

        ArrayList<AutoPermission> allPermissions = PermissionUtil.getSelectedPermissions();
        if (allPermissions.size() >= permissions.size()) {
            return;
        }

        for (int i = 0; i < permissions.size(); ) {
            boolean matched = false;

            for (int j = 0; j < allPermissions.size(); j++) {

                if (allPermissions.get(j).getType() == permissions.get(i).getType()) {
                    matched = true;
                } else {
                    matched = false;
                }

                if (matched) {
                    break;
                }
            }

            // After a removal i stays put, because the next entry has shifted into slot i. Each
            // removed item is released and the adapter is told which index went.
            if (matched || permissions.isEmpty()) {
                i++;
                continue;
            }
            StringDecoder.decode("");
            permissions.get(i).release();
            permissions.remove(i);
            adapter.notifyItemRemoved(i);
        }
    }

    /**
     * Does nothing until repair has started. With notifications enabled, it disables the button
     * and then shows the process page if the guide was already shown, or trims the list and opens
     * accessibility settings if not. Otherwise it re-enables the button; on the first launch, or
     * once the host reports a launch from outside, it closes the activity without setting a
     * result, and on later launches it trims the list and opens settings.
     */
    private void updateRepairButton() {
        if (repairStarted) {
            if (NotificationViewUtils.isNotificationEnabled(AutoPermissionManager.getInstance().getContext())) {
                repairButton.setText(StringDecoder.decode(""));
                repairButton.setEnabled(false);
                if (getActivity() != null) {
                    if (guideShown) {
                        ((PermissionListActivity) getActivity()).showProcessPage();
                    } else {
                        removeUnauthorizedPermissions();
                        ((PermissionListActivity) getActivity()).openAccessibilitySettings();
                    }
                }
            } else {
                repairButton.setEnabled(true);
                repairButton.setText(StringDecoder.decode(""));
                if (getActivity() != null) {
                    if (LaunchCounter.getLaunchCount() < 2) {
                        Objects.requireNonNull(AutoPermissionManager.getInstance());
                        getActivity().finish();
                    } else if (LaunchCounter.getLaunchCount() >= 2 && !isRepairFinished()) {
                        removeUnauthorizedPermissions();
                        ((PermissionListActivity) getActivity()).openAccessibilitySettings();
                    } else if (isRepairFinished()) {
                        Objects.requireNonNull(AutoPermissionManager.getInstance());
                        getActivity().finish();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The two checks are independent. Closing reports the current grant check, which also
        // rewrites each item's state.
        int id = view.getId();
        if (id == R.id.close_iv) {
            AdSwitch.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""), "");
            finishWithResult(areAllPermissionsGranted());
        }
        if (id == R.id.fragment_permission_list_repair) {
            startRepair();
        }
    }

    /**
     * Counts positions up to and including the first entry of the given type. Types [1,3,2] with
     * type 3 give 1, and an empty list gives -1.
     */
    static int indexOfPermission(PermissionListFragment fragment, int type) {
        int i = -1;
        for (AutoPermission permission : fragment.permissions) {
            i++;
            if (permission.getType() == type) {
                break;
            }
        }

        return i;
    }

    /**
     * Static entry point used by the presenter's completion callback in onResume.
     */
    public static void finishWithSuccess(PermissionListFragment fragment) {
        fragment.finishWithResult(true);
    }

    /**
     * Does nothing once detached. Otherwise it always sets RESULT_OK, puts the grant outcome in
     * EXTRA_AUTO_REPAIR and closes the activity.
     */
    final void finishWithResult(boolean granted) {
        PermissionListActivity activity = (PermissionListActivity) getActivity();

        if (activity == null) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra(EXTRA_AUTO_REPAIR, granted);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
