/*
 * Shared stateless task that starts HosGuideActivity with the guide manager's context and the
 * value 1; INSTANCE is its only object.
 */
package com.test.rommatch.fragment;

import com.test.rommatch.activity.HosGuideActivity;
import com.test.rommatch.util.GuideManager;

public final class HosGuideRunnable implements Runnable {
    public static final HosGuideRunnable INSTANCE = new HosGuideRunnable();

    @Override
    public final void run() {
        int guideType = PermissionListFragment.guideType;
        HosGuideActivity.start(GuideManager.getInstance().getContext(), 1);
    }

    private HosGuideRunnable() {
    }
}
