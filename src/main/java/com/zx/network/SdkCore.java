package com.zx.network;

/** The SDK's shared parts. */
public class SdkCore {
    static final SdkCore INSTANCE = new SdkCore();

    public final ListenerRegistry listenerRegistry = new ListenerRegistry();
}
