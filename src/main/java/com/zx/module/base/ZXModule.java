/*
 * Declares the lifecycle a host drives on a module, along with its string-in, string-out call
 * surface. Each lifecycle step reports failure through its own checked subtype of the module
 * exception.
 */
package com.zx.module.base;

import com.zx.module.context.ContextHolder;
import com.zx.module.exception.ZXModuleInvokeException;
import com.zx.module.exception.ZXModuleOnCreateException;
import com.zx.module.exception.ZXModuleOnDestroyException;
import com.zx.module.exception.ZXModuleStartException;

/** A module the host loads: created, started, called by method name, destroyed. */
public interface ZXModule {
    String getModuleIdentifier();

    String getModuleVersion();

    String invoke(String name, String args) throws ZXModuleInvokeException;

    /**
     * Returns a string directly and also takes a callback for the later result.
     */
    String invokeAsync(String name, String args, Callback callback) throws ZXModuleInvokeException;

    void onCreate(ContextHolder contextHolder) throws ZXModuleOnCreateException;

    void setMessageListener(Listener listener);

    void start() throws ZXModuleStartException;

    void onDestroy() throws ZXModuleOnDestroyException;
}
