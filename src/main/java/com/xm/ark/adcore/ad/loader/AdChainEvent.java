/*
 * Carries one named event through an ad chain, holding the chain it belongs to and a score that
 * can change after construction, while the name stays fixed.
 */
package com.xm.ark.adcore.ad.loader;

import unnamed.AdStringUtils;

/**
 * 广告事件
 */
public class AdChainEvent {
    public AbstractAdChain chain;
    
    public final String eventName;
    public double score;

    public AdChainEvent(String eventName)
    {
        this.eventName = eventName;
    }

    static {
        AdStringUtils.preload("Y2Z5fnd1aXJzaWN7eGJuZHZmY3NmZWl0YHZ5YmlhaGZ0",
                "dXl4YXdjc2x1f3JxeHh2aXRleWNlbnNyZn5oYm9ldA==", "dXl4YXdjc2xwZHlgYWl9eXJzaXhwaWI=");
    }

}
