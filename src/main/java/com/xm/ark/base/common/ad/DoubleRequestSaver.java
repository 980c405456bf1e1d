package com.xm.ark.base.common.ad;

/** Holds the app's pending double-reward request for the next winning dialog. */
public final class DoubleRequestSaver {
    private static IGeneralDialogDoubleRequest pending;

    private DoubleRequestSaver() {
    }

    /** The pending request, or null when the app set none. */
    public static IGeneralDialogDoubleRequest peek() {
        return pending;
    }
}
