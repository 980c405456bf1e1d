package com.zx.network;

/** The module's service that the invoker calls into. */
public interface Initializable {
}
