/*
 * Delegates creation of a StringBuilder with an initial prefix to AdStringUtils.newBuilder.
 */
package com.zx.network;

import unnamed.AdStringUtils;

public final class StringBuilderUtils {
    public static StringBuilder createBuilder(String prefix) {
        return AdStringUtils.newBuilder(prefix);
    }
}
