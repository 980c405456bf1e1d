package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker;
import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.adapters.PermissionListAdapter;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.AutoPermissionManager;

import java.util.List;

/**
 * Drives a permission list: asks the framework which permissions are granted, keeps the list's states
 * (1 granted, 3 not granted) up to date and opens the settings page of a permission the user taps.
 */
public class PermissionPresenter {
    /** Some ROMs report a new state only a moment after the user is back from the settings. */
    private static final long RECHECK_DELAY_MS = 1000L;

    private final PermissionListAdapter adapter;
    private final Fragment owner;
    private final Runnable onAllGranted;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PermissionPresenter(PermissionListAdapter adapter, Fragment owner, Runnable onAllGranted) {
        this.adapter = adapter;
        this.owner = owner;
        this.onAllGranted = onAllGranted;
    }

    private Context context() {
        Context context = owner.getActivity();
        return context != null ? context : AutoPermissionManager.getInstance().getContext();
    }

    private boolean isGranted(AutoPermission permission) {
        return AccessibilityPermissionChecker.getPermissionStatus(context(), permission.getType(), 1)
                == AccessibilityPermissionChecker.STATE_GRANTED;
    }

    /** How many of {@code permissions} are not granted yet. */
    public int countRemaining(List<AutoPermission> permissions) {
        int remaining = 0;
        for (AutoPermission permission : permissions) {
            if (!isGranted(permission)) {
                remaining++;
            }
        }
        return remaining;
    }

    public boolean isAllGranted(List<AutoPermission> permissions) {
        return countRemaining(permissions) == 0;
    }

    /** Sets each state from the framework; true when a state changed. */
    private boolean updateStates(List<AutoPermission> permissions) {
        boolean changed = false;
        for (AutoPermission permission : permissions) {
            int state = isGranted(permission) ? 1 : 3;
            if (permission.getState() != state) {
                permission.setState(state);
                changed = true;
            }
        }
        if (changed && adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return changed;
    }

    /**
     * Shows the current states; when all are granted tells the owner, otherwise checks once more a moment
     * later and runs {@code onChanged} if a state has changed by then.
     */
    public void refresh(List<AutoPermission> permissions, Runnable onChanged) {
        updateStates(permissions);
        if (isAllGranted(permissions)) {
            onAllGranted.run();
            return;
        }
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> {
            if (owner.isAdded() && updateStates(permissions) && onChanged != null) {
                onChanged.run();
            }
        }, RECHECK_DELAY_MS);
    }

    /** Opens the settings page of {@code permission} with the guide over it; nothing when it is granted or
     * the ROM's config has no page for it. */
    public void handleItemClick(AutoPermission permission) {
        Context context = context();
        if (context == null || isGranted(permission)) {
            return;
        }
        Intent intent = AutoPermissionManager.getInstance().getIntentForId(permission.getType());
        if (intent == null) {
            return;
        }
        try {
            owner.startActivity(intent);
        } catch (RuntimeException e) {
            return;
        }
        PermissionGuideActivity.launchGuide(permission.getType(), context);
    }
}
