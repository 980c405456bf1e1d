package com.xm.ark.base.net;

/** Result of one request to the server. */
public interface ICommonRequestListener<T> {
    void onSuccess(T data);

    void onFail(String msg);
}
