/*
 * Shared stateless task that opens the permission guide activity for a result with the guide
 * manager's context and the guide-tip key; the private constructor makes INSTANCE the only object.
 */
package com.test.rommatch.fragment;

import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.entity.ExtraKeys;
import com.test.rommatch.util.GuideManager;

public final class GuideActivityRunnable implements Runnable {
    public static final GuideActivityRunnable INSTANCE = new GuideActivityRunnable();

    @Override
    public final void run() {
        int guideType = PermissionListFragment.guideType;
        PermissionGuideActivity.launchForResult(GuideManager.getInstance().getContext(), ExtraKeys.GUIDE_TIP);
    }

    private GuideActivityRunnable() {
    }
}
