package com.zx.module.base;

/** Messages a module sends to its host. */
public interface Listener {
    void onMessage(String type, String message);
}
