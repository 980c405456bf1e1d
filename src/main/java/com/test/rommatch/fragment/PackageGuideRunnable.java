/*
 * Task tied to one permission list fragment: running it opens the permission guide activity for a
 * result, with tip text formatted around the app name of the fragment's host activity.
 */
package com.test.rommatch.fragment;

import androidx.fragment.app.Fragment;

import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.util.GuideManager;

import java.util.Objects;

import unnamed.AppInfoUtils;

public final class PackageGuideRunnable implements Runnable {
    public final PermissionListFragment fragment;

    @Override
    public final void run() {
        Fragment fragment = this.fragment;
        // A null fragment fails here with NullPointerException before anything is launched.
        Objects.requireNonNull(fragment);
        // Without a host activity, the package name given to the app-name lookup falls back to an
        // empty string.
        PermissionGuideActivity.launchForResult(GuideManager.getInstance().getContext(),
                String.format(StringDecoder.decode(""),
                        AppInfoUtils.getAppName(fragment.getActivity(),
                                fragment.getActivity() == null ? "" : fragment.getActivity().getPackageName())));
    }

    public PackageGuideRunnable(PermissionListFragment fragment) {
        this.fragment = fragment;
    }
}
