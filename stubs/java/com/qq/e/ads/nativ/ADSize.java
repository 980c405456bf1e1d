// Stand-in for the Tencent GDT/YLH ad SDK (com.qq.e), a vendor ad network service not served on Maven Central.
// Only the members the project calls; loads never fill (they report onNoAD on the main looper).
package com.qq.e.ads.nativ;

/** Requested size of a template ad, in dp. */
public class ADSize {
    public static final int AUTO_HEIGHT = -2;

    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
