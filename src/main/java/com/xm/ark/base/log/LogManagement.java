package com.xm.ark.base.log;

import java.util.HashSet;
import java.util.Set;

/** Which log channels ({@link LogConfigE}) are switched on. */
public final class LogManagement {
    private static final LogManagement INSTANCE = new LogManagement();
    private final Set<String> enabledTags = new HashSet<>();

    private LogManagement() {
    }

    public static LogManagement getInstance() {
        return INSTANCE;
    }

    /** Switches on exactly the given channels (null: none). */
    public synchronized void initEnableLog(LogConfigE[] configs) {
        enabledTags.clear();
        if (configs != null) {
            for (LogConfigE config : configs) {
                enabledTags.add(config.getValue());
            }
        }
    }

    /** True when the tag is one of the channels and that channel is off; other tags are never off. */
    public synchronized boolean isDisEnable(String tag) {
        if (enabledTags.contains(tag)) {
            return false;
        }
        for (LogConfigE config : LogConfigE.values()) {
            if (config.getValue().equals(tag)) {
                return true;
            }
        }
        return false;
    }
}
