// Stand-in for the Tencent GDT/YLH ad SDK (com.qq.e), a vendor ad network service not served on Maven Central.
// Only the members the project calls; loads never fill (they report onNoAD on the main looper).
package com.qq.e.ads.cfg;

public final class MultiProcessFlag {
    private static volatile boolean multiProcess;

    private MultiProcessFlag() {
    }

    public static void setMultiProcess(boolean enable) {
        multiProcess = enable;
    }
}
