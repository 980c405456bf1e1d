package com.zx.sdk.api;

/** Told when the ZXID changes. */
public interface ZXIDChangedListener {
}
