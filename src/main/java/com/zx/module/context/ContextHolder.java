package com.zx.module.context;

/** Gives a module the host's context. */
public interface ContextHolder {
    Object getContext();
}
