/*
 * Collects installed package names into a caller-supplied set. When BlackPkgManager delivers its
 * string result, it adds the singleton's installed package list to that set.
 */
package com.xm.ark.deviceActivate.controller;

import com.xm.ark.deviceActivate.BlackPkgManager;

import java.util.Set;

public final class ActivateSetCollector implements BlackPkgManager.StringCallback {
    public final Set pkgSet;

    public ActivateSetCollector(Set pkgSet) {
        this.pkgSet = pkgSet;
    }

    @Override
    public final void onResult(String result) {
        // The result string is ignored. The set is filled from the singleton's current list, so it
        // is only as complete as BlackPkgManager's state at callback time.
        this.pkgSet.addAll(BlackPkgManager.getInstance().getInstalledPkgs());
    }
}
