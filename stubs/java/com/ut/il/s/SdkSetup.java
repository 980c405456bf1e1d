// Stand-in for com.ut.il.s.SdkSetup, an outside SDK that no registry serves and that the first commit
// calls once at start-up with a key. It is not rebuilt: the key is only kept.
package com.ut.il.s;

public final class SdkSetup {
    private static String key;

    private SdkSetup() {
    }

    public static void sk(String key) {
        SdkSetup.key = key;
    }
}
