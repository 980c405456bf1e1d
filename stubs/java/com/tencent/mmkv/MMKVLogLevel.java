// Stand-in for Tencent MMKV's com.tencent.mmkv.MMKVLogLevel (MMKV ships only native code for Android).
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone
}
