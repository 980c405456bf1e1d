package com.zx.module.exception;

/** Thrown when a module cannot be created. */
public class ZXModuleOnCreateException extends ZXModuleException {
    public ZXModuleOnCreateException(String message) {
        super(message);
    }

    public ZXModuleOnCreateException(String message, Throwable cause) {
        super(message, cause);
    }
}
