package com.xm.ark.base.common;

import com.quavafen.callshow.StringDecoder;

/** Constants of the SDK. */
public final class BaseConstants {
    private BaseConstants() {
    }

    /** File paths. */
    public static final class Path {
        /** The file the test log is written to. */
        public static final String LOG_TEST_FILE = StringDecoder.decode("");

        private Path() {
        }
    }
}
