package com.xm.ark.adcore.ad.listener;

/** Ad listener for callers that only want a few callbacks: every callback of {@link AdListener} does nothing. */
public abstract class SimpleAdListener extends AdListener {
}
