// Stand-in for the ShuMeng device-id SDK (cn.shuzilm.core), a vendor device-id service not served on Maven Central.
// It knows no device ids: every query answers with no id (null).
package cn.shuzilm.core;

/** Receives the id asked for with {@link Main#getOpenAnmsID}. */
public interface Listener {
    void handler(String id);
}
