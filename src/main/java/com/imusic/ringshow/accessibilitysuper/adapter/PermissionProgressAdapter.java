package com.imusic.ringshow.accessibilitysuper.adapter;

import com.test.rommatch.adapters.PermissionListAdapter;
import com.test.rommatch.entity.AutoPermission;

import java.util.List;

/** The permissions of a running repair, granted ones dimmed. */
public class PermissionProgressAdapter extends PermissionListAdapter {

    public PermissionProgressAdapter(List<AutoPermission> permissions) {
        super(permissions, true);
    }
}
