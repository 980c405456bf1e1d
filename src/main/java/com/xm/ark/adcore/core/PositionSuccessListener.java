package com.xm.ark.adcore.core;

/** Supplies a value the SDK asks the app for (e.g. the current step). */
public interface PositionSuccessListener<T> {
    T get();
}
