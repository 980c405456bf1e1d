/*
 * Abstract, so callers can catch this one base type while each failing step throws its own
 * subclass.
 */
package com.zx.module.exception;

/** Base of the module's exceptions. */
public abstract class ZXModuleException extends Exception {
    protected ZXModuleException(String message) {
        super(message);
    }

    protected ZXModuleException(String message, Throwable cause) {
        super(message, cause);
    }
}
