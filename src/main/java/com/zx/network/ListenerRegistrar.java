package com.zx.network;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.zx.sdk.api.ZXIDChangedListener;

import java.util.LinkedList;

public class ListenerRegistrar implements Runnable {

    public final String key;

    public final ZXIDChangedListener listener;

    public ListenerRegistrar(SdkManager sdkManager, String str, ZXIDChangedListener zXIDChangedListener) {
        this.key = str;
        this.listener = zXIDChangedListener;
    }

    @Override
    public void run() {
        try {
            SdkCore sdkCore = SdkManager.getCore();
            String str = this.key;
            ZXIDChangedListener zXIDChangedListener = this.listener;
            ListenerRegistry listenerRegistry = sdkCore.listenerRegistry;
            if (!TextUtils.isEmpty(str)) {
                LinkedList<ZXIDChangedListener> linkedList = listenerRegistry.listeners.get(str);
                if (linkedList == null) {
                    linkedList = new LinkedList<>();
                }
                linkedList.add(zXIDChangedListener);
                listenerRegistry.listeners.put(str, linkedList);
            }
        } catch (Throwable th) {
            ErrorReporter.report(th, StringBuilderUtils.createBuilder(StringDecoder.decode("")));
        }
    }
}
