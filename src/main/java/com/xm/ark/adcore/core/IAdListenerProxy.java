package com.xm.ark.adcore.core;

/** A listener that wraps the caller's listener and gives it back. */
public interface IAdListenerProxy extends IAdListener2 {
    IAdListener getSourceListener();
}
