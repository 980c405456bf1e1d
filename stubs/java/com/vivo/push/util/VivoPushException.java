// Stand-in for the vivo push SDK (com.vivo.push), a vendor push service not served on Maven Central.
// Push is never supported: turning it on reports failure through the listener.
package com.vivo.push.util;

public class VivoPushException extends Exception {
    public VivoPushException(String message) {
        super(message);
    }
}
