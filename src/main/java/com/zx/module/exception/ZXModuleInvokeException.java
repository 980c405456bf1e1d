package com.zx.module.exception;

/** Thrown when a module call fails. */
public class ZXModuleInvokeException extends ZXModuleException {
    public ZXModuleInvokeException(String message) {
        super(message);
    }

    public ZXModuleInvokeException(String message, Throwable cause) {
        super(message, cause);
    }
}
