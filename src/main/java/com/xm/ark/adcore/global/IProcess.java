package com.xm.ark.adcore.global;

import java.util.HashSet;
import java.util.Set;

/**
 * Names of the app's side processes (after the package name) in which the ad SDK does not start; none are
 * declared in this build.
 */
public final class IProcess {

    public static final Set<String> knownNames = new HashSet<>();

    private IProcess() {
    }
}
