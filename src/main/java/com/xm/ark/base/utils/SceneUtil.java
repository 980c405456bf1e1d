package com.xm.ark.base.utils;

import java.util.Random;
import java.util.UUID;

/** Ids of statistics sessions and sequences. */
public final class SceneUtil {
    private static final Random RANDOM = new Random();

    private SceneUtil() {
    }

    public static String newSessionId() {
        return UUID.randomUUID().toString();
    }

    /** A random non-negative sequence id. */
    public static int newRandomIdInt() {
        return RANDOM.nextInt(Integer.MAX_VALUE);
    }
}
