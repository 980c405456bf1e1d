/*
 * Adds a ZXID change listener to the core's list for a key, creating the list on first use and
 * putting it back, so several listeners can share one key and duplicates stay in order. A null or
 * empty key registers nothing, and any throwable is reported rather than thrown.
 */
package com.zx.network;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.zx.sdk.api.ZXIDChangedListener;

import java.util.LinkedList;

public class ListenerRegistrar implements Runnable {

    public final String key;

    public final ZXIDChangedListener listener;

    public ListenerRegistrar(SdkManager sdkManager, String key, ZXIDChangedListener listener) {
        this.key = key;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            SdkCore sdkCore = SdkManager.getCore();
            String listenerKey = this.key;
            ZXIDChangedListener changedListener = this.listener;
            ListenerRegistry listenerRegistry = sdkCore.listenerRegistry;
            if (!TextUtils.isEmpty(listenerKey)) {
                LinkedList<ZXIDChangedListener> linkedList = listenerRegistry.listeners.get(listenerKey);
                if (linkedList == null) {
                    linkedList = new LinkedList<>();
                }
                linkedList.add(changedListener);
                listenerRegistry.listeners.put(listenerKey, linkedList);
            }
        } catch (Throwable th) {
            ErrorReporter.report(th, StringBuilderUtils.createBuilder(StringDecoder.decode("")));
        }
    }
}
