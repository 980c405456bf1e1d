// Stand-in for the vivo push SDK (com.vivo.push), a vendor push service not served on Maven Central.
// Push is never supported: turning it on reports failure through the listener.
package com.vivo.push;

/** Result of a push switch; state 0 means success. */
public interface IPushActionListener {
    void onStateChanged(int state);
}
