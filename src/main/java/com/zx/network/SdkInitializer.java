package com.zx.network;

import com.zx.module.base.Listener;

import java.util.concurrent.atomic.AtomicBoolean;

/** State of the module: created (ready), started, and the host's message listener. */
public class SdkInitializer implements Initializable {
    public final AtomicBoolean ready = new AtomicBoolean(false);
    public final AtomicBoolean started = new AtomicBoolean(false);
    public Listener listener;
}
