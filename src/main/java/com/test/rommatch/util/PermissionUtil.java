/*
 * Builds and holds two static lists of AutoPermission entries: allPermissions, the full set, and
 * selectedPermissions, the subset to act on. requestPermissionConfig fetches a config on a pool
 * thread, and applyPermissionConfig fills both lists from it, or from ROM and model based defaults
 * when the config is empty. It then passes allPermissions to AutoPermissionManager and sets the
 * initialized flag. Until that happens, the state checks and the start methods see empty lists.
 * The start methods put a list or a type and an auto-start flag into an Intent for
 * PermissionListActivity and launch it for a result.
 */
package com.test.rommatch.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;

import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;

import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.ExtraKeys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ApiResponse;
import unnamed.PermissionMatcher;
import unnamed.PhoneNumberCallback;

public class PermissionUtil {
    /**
     * On a lock-screen ROM this returns true unless Build.MODEL equals one of the listed models,
     * and a null model counts as restricted. On any other ROM the answer is whether it is a
     * background-start ROM. Decides whether id 32 joins the defaults.
     */
    public static boolean isRestrictedModel() {
        if (RomChecker.isLockScreenRom()) {
            String model = Build.MODEL;
            if (model == null) return true;

            // The listed models skip the lock screen permission
            return !(model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode("")));
        }
        return RomChecker.isBackgroundStartRom();
    }

    /**
     * Checks each state from getPermissionStates over allPermissions and stops at the first false.
     * With an empty list the loop never runs and the result is true.
     */
    public static boolean isAllGranted() {
        Context context = AutoPermissionManager.getInstance().getContext();
        Map.Entry entry;
        Map map = getPermissionStates(context);
        Set collection = map.entrySet();

        boolean h;
        boolean flag = true;
        Iterator iterator = collection.iterator();

        while (iterator.hasNext()) {
            entry = (Map.Entry) iterator.next();
            h = (Boolean) entry.getValue();
            if (h) continue;

            flag = false;
            break;
        }

        return flag;
    }

    /**
     * Returns the live static list, not a copy. A non-empty config clears and refills that same
     * object, while the empty-config path swaps in a new list that earlier callers do not see.
     */
    public static ArrayList<AutoPermission> getAllPermissions() {
        return allPermissions;
    }

    public static final int DEFAULT_MODE = 0;

    /**
     * Key under which every start method below sends a permission list to PermissionListActivity.
     */
    private static final String EXTRA_PERMISSION_LIST = StringDecoder.decode("");

    /**
     * Sends the full list and checkAll as the auto-start extra, plus one more boolean set to true
     * that the selected-list variants do not add. The result returns to the fragment with
     * requestCode.
     */
    static void startPermissionListForFragment(Fragment fragment, int requestCode, boolean checkAll) {
        Intent intent = new Intent(fragment.getActivity(), PermissionListActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_PERMISSION_LIST, allPermissions);
        intent.putExtra(ExtraKeys.EXTRA_AUTO_START, checkAll);
        intent.putExtra(StringDecoder.decode(""), true);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Same check as isAllGranted, but over selectedPermissions. The map is keyed by id, so two
     * entries with the same id collapse to the later one's state. An empty selection gives true.
     */
    public static boolean checkAllGranted() {
        Context context = AutoPermissionManager.getInstance().getContext();
        HashMap hashMap = new HashMap();
        Iterator iterator1 = selectedPermissions.iterator();
        while (iterator1.hasNext()) {
            AutoPermission autoPermission = (AutoPermission) iterator1.next();
            Integer id = autoPermission.getId();
            // Only status 3, queried with type 2, counts as granted.
            boolean granted = AccessibilityPermissionChecker.getPermissionStatus(context, autoPermission.getId(), 2) == 3;
            hashMap.put(id, Boolean.valueOf(granted));
        }

        boolean allGranted = true;
        Iterator iterator = hashMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Boolean value = (Boolean) entry.getValue();
            if (!value) {
                allGranted = false;
                break;
            }
        }

        return allGranted;
    }

    /**
     * True on a background-start ROM, and on a lock-screen ROM only above API 23; a lock-screen
     * ROM on API 23 gives false. Decides whether id 100 joins the defaults.
     */
    public static boolean isBackgroundJumpSupported() {
        if (RomChecker.isBackgroundStartRom()) return true;
        return RomChecker.isLockScreenRom() && Build.VERSION.SDK_INT > 23; // Android M
    }

    static void startPermissionListForActivity(Activity context, int requestCode, boolean checkAll) {
        Intent intent = new Intent(context, PermissionListActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_PERMISSION_LIST, allPermissions);
        intent.putExtra(ExtraKeys.EXTRA_AUTO_START, checkAll);
        intent.putExtra(StringDecoder.decode(""), true);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Set only at the end of applyPermissionConfig and never reset.
     */
    private static boolean initialized = false;

    static void startSelectedPermissionsForFragment(Fragment fragment, boolean autoStart, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), PermissionListActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_PERMISSION_LIST, selectedPermissions);
        intent.putExtra(ExtraKeys.EXTRA_AUTO_START, autoStart);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Builds a fresh map from id to granted flag, one entry per distinct id in allPermissions.
     * HashMap order does not follow list order.
     */
    public static Map<Integer, Boolean> getPermissionStates(Context context) {
        HashMap hashMap = new HashMap();
        Iterator iterator = allPermissions.iterator();
        while (iterator.hasNext()) {
            AutoPermission autoPermission = (AutoPermission) iterator.next();
            boolean state = AccessibilityPermissionChecker.getPermissionStatus(
                    context,
                    autoPermission.getId(),
                    2) == 3;

            hashMap.put(autoPermission.getId(), Boolean.valueOf(state));
        }

        return hashMap;
    }

    /**
     * On a launch-model ROM this is true unless the model equals the one listed string, and a null
     * model counts as required. On other ROMs it is true exactly on a launch ROM.
     */
    public static boolean isLaunchPermissionRequired() {
        if (RomChecker.isLaunchModelRom()) {
            String model = Build.MODEL;
            if (model == null) return true;

            return !model.equals(StringDecoder.decode(""));

        }

        return RomChecker.isLaunchRom();
    }

    /**
     * Carries only a type and auto-start true, no permission list.
     */
    static void startTypeListForFragment(Fragment fragment, int type, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), PermissionListActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(ExtraKeys.EXTRA_AUTO_START, true);
        fragment.startActivityForResult(intent, requestCode);
    }

    private static final String EXTRA_TYPE = StringDecoder.decode("");

    static void startTypeListForActivity(Activity activity, int type, int requestCode) {
        Intent intent = new Intent(activity, PermissionListActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(ExtraKeys.EXTRA_AUTO_START, true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Sends the selected list without the extra boolean that the full-list starters add.
     */
    static void startSelectedListForActivity(Activity context, boolean isStart, int requestCode) {
        Intent intent = new Intent(context, PermissionListActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_PERMISSION_LIST, selectedPermissions);
        intent.putExtra(ExtraKeys.EXTRA_AUTO_START, isStart);
        context.startActivityForResult(intent, requestCode);
    }

    private static final String TAG = PermissionUtil.class.getSimpleName();
    /**
     * Replaced rather than cleared on the empty-config path, so references taken earlier from
     * getSelectedPermissions keep the old list.
     */
    private static ArrayList<AutoPermission> selectedPermissions = new ArrayList<AutoPermission>();
    private static ArrayList<AutoPermission> allPermissions = new ArrayList<AutoPermission>();

    /**
     * Reads a map from config key to a list of permission ids; a missing data map falls back to an
     * empty one and takes the default path. Ids the manager's permission map lacks are skipped.
     */
    static void applyPermissionConfig(Context context, ApiResponse result) {
        Map required = (Map) result.getDataOrDefault(new HashMap<String, List<Integer>>());
        Iterator iterator;
        // Non-empty config: both lists are cleared in place and refilled in config order. If a
        // looked-up key is absent, get returns null and the iterator call throws.
        if (!required.isEmpty()) {
            selectedPermissions.clear();
            allPermissions.clear();
            StringBuilder selected = new StringBuilder();
            Map<Integer, AutoPermission> permissionMap = AutoPermissionManager.getInstance().getPermissionMap();
            // With auto-grant on, the selection comes from its own id list. Otherwise the loop
            // below puts each known id into both lists.
            if (AutoPermissionManager.getInstance().isAutoGrantEnabled()) {
                List options = (List) required.get(StringDecoder.decode(""));
                iterator = options.iterator();
                while (iterator.hasNext()) {
                    Integer permissionId = (Integer) iterator.next();
                    if (permissionMap.containsKey(permissionId)) {
                        AutoPermission permission = (AutoPermission) permissionMap.get(permissionId);
                        selected.append(permission.getTitle());
                        selected.append(" ");
                        selectedPermissions.add(permission);
                    }
                }

                StringDecoder.decode("");
                String selectedModules = selected.toString();
            }

            StringBuilder allModules = new StringBuilder();
            List allOptions = (List) required.get(StringDecoder.decode(""));
            Iterator iter = allOptions.iterator();
            while (iter.hasNext()) {
                Integer permId = (Integer) iter.next();
                if (permissionMap.containsKey(permId)) {
                    AutoPermission perm = (AutoPermission) permissionMap.get(permId);
                    allPermissions.add(perm);
                    // Without auto-grant, config ids [1, 3, 99] with 99 unknown give the same two
                    // entries in each list.
                    if (!AutoPermissionManager.getInstance().isAutoGrantEnabled())
                        selectedPermissions.add(perm);

                    allModules.append(perm.getTitle());
                    allModules.append(" ");

                }
            }

            StringDecoder.decode("");
            String modules = allModules.toString();
        } else {
            // Empty config: with auto-grant on, the selection uses the manager's own
            // AutoPermission instances, added in the fixed order 1, 31, 32, 100, 3, 2, each only
            // if the manager knows the id.
            if (AutoPermissionManager.getInstance().isAutoGrantEnabled()) {
                ArrayList defaultSelected = new ArrayList();
                Map<Integer, AutoPermission> permissionMap = AutoPermissionManager.getInstance().getPermissionMap();
                if (permissionMap.containsKey(Integer.valueOf(1)))
                    defaultSelected.add((AutoPermission) permissionMap.get(Integer.valueOf(1)));

                if (permissionMap.containsKey(Integer.valueOf(31)))
                    defaultSelected.add((AutoPermission) permissionMap.get(Integer.valueOf(31)));

                if (isRestrictedModel()) {
                    if (permissionMap.containsKey(Integer.valueOf(32)))
                        defaultSelected.add((AutoPermission) permissionMap.get(Integer.valueOf(32)));


                }

                if (isBackgroundJumpSupported()) {
                    if (permissionMap.containsKey(Integer.valueOf(100)))
                        defaultSelected.add((AutoPermission) permissionMap.get(Integer.valueOf(100)));

                }

                // Unlike createDefaultPermissions, id 3 here depends only on
                // isLaunchPermissionRequired. On a ROM that is neither launch-model nor launch, it
                // is left out here but kept in the default list.
                if (isLaunchPermissionRequired()) {
                    if (permissionMap.containsKey(Integer.valueOf(3)))
                        defaultSelected.add((AutoPermission) permissionMap.get(Integer.valueOf(3)));

                }

                boolean showNotification = true;
                // Id 2 is dropped only from API 26 on a non-launch ROM. API 25 always keeps it,
                // and API 30 keeps it only on a launch ROM, while createDefaultPermissions always
                // includes it.
                if ((Build.VERSION.SDK_INT >= 26) && !RomChecker.isLaunchRom()) {
                    showNotification = false;
                }

                if (showNotification) {
                    if (permissionMap.containsKey(Integer.valueOf(2)))
                        defaultSelected.add((AutoPermission) permissionMap.get(Integer.valueOf(2)));

                }

                selectedPermissions = defaultSelected;
            } else {
                selectedPermissions = createDefaultPermissions();
            }

            // A separate createDefaultPermissions call, so even with auto-grant off the two lists
            // hold distinct AutoPermission objects.
            allPermissions = createDefaultPermissions();
        }

        // Runs on whichever thread delivered the config response, and only then marks setup as
        // done.
        AutoPermissionManager.getInstance().withPermissions(context, allPermissions);
        initialized = true;
    }

    public static ArrayList<AutoPermission> getSelectedPermissions() {
        return selectedPermissions;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Maps a group key to permission strings. It is filled once by the static block below, which
     * adds two more entries from API 26 and a fourth group from API 29.
     */
    private static Map<String, List<String>> permissionGroups = new HashMap<String, List<String>>();

    static {
        new ArrayList<>();

        List firstGroup = new ArrayList();
        firstGroup.add(StringDecoder.decode(""));
        firstGroup.add(StringDecoder.decode(""));
        permissionGroups.put(StringDecoder.decode(""), firstGroup);

        List secondGroup = new ArrayList();
        secondGroup.add(StringDecoder.decode(""));
        secondGroup.add(StringDecoder.decode(""));
        secondGroup.add(StringDecoder.decode(""));
        secondGroup.add(StringDecoder.decode(""));
        secondGroup.add(StringDecoder.decode(""));
        if (Build.VERSION.SDK_INT >= 26) {
            secondGroup.add(StringDecoder.decode(""));
            secondGroup.add(StringDecoder.decode(""));
        }

        permissionGroups.put(StringDecoder.decode(""), secondGroup);

        List thirdGroup = new ArrayList();
        thirdGroup.add(StringDecoder.decode(""));
        thirdGroup.add(StringDecoder.decode(""));
        thirdGroup.add(StringDecoder.decode(""));
        permissionGroups.put(StringDecoder.decode(""), thirdGroup);

        if (Build.VERSION.SDK_INT >= 29) {
            List fourthGroup = new ArrayList();
            fourthGroup.add(StringDecoder.decode(""));
            permissionGroups.put(StringDecoder.decode(""), fourthGroup);
        }

    }

    /**
     * Builds new AutoPermission objects on every call, with title and icon set. Ids 1, 31 and 2
     * are always present, while 32, 100 and 3 depend on the ROM and model checks.
     */
    public static ArrayList<AutoPermission> createDefaultPermissions() {
        ArrayList list = new ArrayList();

        AutoPermission permission1 = new AutoPermission(1);
        permission1.setTitle(StringDecoder.decode(""));
        permission1.setIconRes(R.mipmap.ic_permission_list_float);
        list.add(permission1);

        AutoPermission permission2 = new AutoPermission(31);
        permission2.setTitle(StringDecoder.decode(""));
        permission2.setIconRes(R.mipmap.ic_permission_list_audio);
        list.add(permission2);

        if (isRestrictedModel()) {
            AutoPermission permission3 = new AutoPermission(32);
            permission3.setTitle(StringDecoder.decode(""));
            permission3.setIconRes(R.mipmap.ic_lockscreen);
            list.add(permission3);
        }

        if (isBackgroundJumpSupported()) {
            AutoPermission permission4 = new AutoPermission(100);
            permission4.setTitle(StringDecoder.decode(""));
            permission4.setIconRes(R.mipmap.ic_permission_list_background_jump);
            list.add(permission4);
        }

        // Id 3 is added on any ROM that is not a launch-model ROM. On a launch-model ROM it is
        // added only when the model differs from the listed one.
        boolean shouldAdd = RomChecker.isLaunchModelRom() && isLaunchPermissionRequired();
        if (!RomChecker.isLaunchModelRom() || shouldAdd) {
            AutoPermission permission5 = new AutoPermission(3);
            permission5.setTitle(StringDecoder.decode(""));
            permission5.setIconRes(R.mipmap.ic_permission_list_launch);
            list.add(permission5);
        }

        AutoPermission permission6 = new AutoPermission(2);
        permission6.setTitle(StringDecoder.decode(""));
        permission6.setIconRes(R.mipmap.ic_permission_list_notification);
        list.add(permission6);

        return list;
    }

    /**
     * Runs the request on AsyncTask's shared pool, so the caller returns at once. The response
     * reaches applyPermissionConfig on whatever thread PermissionMatcher calls back on.
     */
    public static void requestPermissionConfig(final Context context) {
        PhoneNumberCallback<ApiResponse> callback = result -> applyPermissionConfig(context, result);

        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> PermissionMatcher.requestConfig(context, callback));
    }


    /**
     * Below API 23 this returns true without a usable check, since runtime permissions start at
     * 23. From 23 on it is true only when checkSelfPermission returns 0, the PERMISSION_GRANTED
     * value.
     */
    public static boolean hasPermission(String type, Context context) {
        int checkSelfPermission;
        checkSelfPermission = PermissionChecker.checkSelfPermission(context, type);
        if (Build.VERSION.SDK_INT >= 23) {
            return PermissionChecker.checkSelfPermission(context, type) == 0;
        }
        return true;
    }
}
