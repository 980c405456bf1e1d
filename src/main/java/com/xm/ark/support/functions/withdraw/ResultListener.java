package com.xm.ark.support.functions.withdraw;

/** Result of a withdraw step. */
public interface ResultListener<T> {
    void onResult(T result);
}
