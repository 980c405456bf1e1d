package com.zx.module.exception;

/** Thrown when a module cannot be destroyed. */
public class ZXModuleOnDestroyException extends ZXModuleException {
    public ZXModuleOnDestroyException(String message) {
        super(message);
    }

    public ZXModuleOnDestroyException(String message, Throwable cause) {
        super(message, cause);
    }
}
