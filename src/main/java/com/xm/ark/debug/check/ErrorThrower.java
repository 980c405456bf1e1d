/*
 * Runnable that throws VersionAccessError with the stored message, so posting it to a thread
 * raises the error there.
 */
package com.xm.ark.debug.check;

public final class ErrorThrower implements Runnable {

    public final String message;

    public ErrorThrower(String message) {
        this.message = message;
    }

    @Override
    public final void run() {
        throw new VersionAccessError(message);
    }
}
