package com.zx.network;

import java.util.HashSet;
import java.util.Set;

/**
 * Target of the module's calls by name: {@link CallShowModule} calls its methods by reflection when the
 * name's key is in {@link #methodKeys}, else answers with {@link #buildResponse}.
 */
public class MethodInvoker {
    /** Keys of the methods that can be called by name. */
    public static final Set<String> methodKeys = new HashSet<>();

    public Initializable service;

    public String buildResponse(String msg, int code) {
        return JsonResponses.buildJson(code, msg);
    }
}
