package unnamed;

import com.test.rommatch.util.GuideManager;
import com.test.rommatch.util.GuideToast;

/** Ends what the permission list left running when it closes: the repeating guide toast and the guiding state. */
public final class PermissionTaskManager {
    private static final PermissionTaskManager INSTANCE = new PermissionTaskManager();

    private PermissionTaskManager() {
    }

    public static PermissionTaskManager getInstance() {
        return INSTANCE;
    }

    public void release() {
        GuideToast.cancelScheduled();
        GuideManager.setGuiding(false);
    }
}
