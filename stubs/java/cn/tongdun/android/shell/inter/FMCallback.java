// Stand-in for the TongDun FraudMetrix SDK (cn.tongdun.android), a vendor device-fingerprint service not served on
// Maven Central. It collects nothing: init is recorded, the "black box" it hands out is empty.
package cn.tongdun.android.shell.inter;

/** Receives the black box once the SDK has one (never called by the stand-in). */
public interface FMCallback {
    void onEvent(String blackBox);
}
