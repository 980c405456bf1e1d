/*
 * Holds one permission list fragment so the guide callback handler can reach and update it.
 */
package com.test.rommatch.fragment;

import com.imusic.ringshow.accessibilitysuper.ui.GuideHandler;

class FragmentCallback implements GuideHandler.ResultListener {
    final PermissionListFragment fragment;

    FragmentCallback(PermissionListFragment fragment) {
        this.fragment = fragment;
    }
}
