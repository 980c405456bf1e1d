/*
 * Runs four checks in a fixed order: storage, property, version, log. It stops at the first check
 * that returns true and then reports true itself.
 */
package com.xm.ark.debug.check;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class CheckChain extends CheckBase {

    private final List<CheckBase> checkers = new ArrayList<>();

    private CheckChain() {
        super(null);
        // Order matters here, because a check that returns true keeps all later ones from running.
        checkers.add(new StorageCheck(this));
        checkers.add(new PropertyCheck(this));
        checkers.add(new VersionCheck(this));
        checkers.add(new LogCheck(this));
    }

    public static CheckChain create() {
        return new CheckChain();
    }

    @Override
    public boolean check(Context context) {
        for (CheckBase checker : checkers) {
            if (checker.check(context)) return true;
        }
        return false;
    }
}
