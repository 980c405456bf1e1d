// Stand-in for AndroidVideoCache's com.danikula.videocache.ProxyCacheException (not on Maven Central).
package com.danikula.videocache;

public class ProxyCacheException extends Exception {
    public ProxyCacheException(String message) {
        super(message);
    }
}
