package com.xm.ark.base.web;

import wendu.dsbridge.CompletionHandler;

/** Answers a web page's JavaScript call (through DSBridge) with a text result. */
public class CompletionHandlerWrapper {
    private final CompletionHandler<String> handler;

    public CompletionHandlerWrapper(CompletionHandler<String> handler) {
        this.handler = handler;
    }

    public void complete(String result) {
        if (handler != null) {
            handler.complete(result);
        }
    }
}
