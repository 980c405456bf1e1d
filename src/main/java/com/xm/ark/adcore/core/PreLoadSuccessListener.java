package com.xm.ark.adcore.core;

/** The app's request-header source handed to {@link SceneAdParams}. */
public interface PreLoadSuccessListener {
}
