package com.xm.ark.debug.check;

/** Stops the app when an ad SDK is older than the loaders need. */
class VersionAccessError extends Error {
    VersionAccessError(String message) {
        super(message);
    }
}
