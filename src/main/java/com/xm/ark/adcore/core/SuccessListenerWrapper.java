package com.xm.ark.adcore.core;

/** The app's audit-mode answer handed to {@link SceneAdParams}. */
public interface SuccessListenerWrapper<T> {
}
