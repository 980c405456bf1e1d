/*
 * Runnable that writes the enabled flag to the key store's version, as 1 for true and 0 for false.
 * Any throwable raised while doing so is reported and not rethrown.
 */
package com.zx.network;

import com.quavafen.callshow.StringDecoder;

/**
 * 设置开关状态的任务
 */
public class ToggleTask implements Runnable {


    /**
     * The flag is fixed at construction, so run always writes the value given then.
     */
    public final boolean enabled;

    public ToggleTask(SdkManager sdkManager, boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void run() {
        try {
            ((AppContext2.AppStateHolder) null).state.keyStore.setVersion(enabled ? 1 : 0);
        } catch (Throwable t) {

            ErrorReporter.report(t, StringBuilderUtils.createBuilder(StringDecoder.StringResolver("")));
        }
    }
}
