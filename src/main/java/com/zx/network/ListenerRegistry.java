/*
 * A plain HashMap of lists, each key holding any number of listeners in insertion order.
 */
package com.zx.network;

import com.zx.sdk.api.ZXIDChangedListener;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/** ZXID change listeners by key. */
public class ListenerRegistry {
    public final Map<String, LinkedList<ZXIDChangedListener>> listeners = new HashMap<>();
}
