// Stand-in for the Tencent GDT/YLH ad SDK (com.qq.e), a vendor ad network service not served on Maven Central.
// Only the members the project calls; loads never fill (they report onNoAD on the main looper).
package com.qq.e.comm.pi;

/** Price data of a loaded ad. */
public interface AdData {
    int getECPM();
    String getECPMLevel();
}
