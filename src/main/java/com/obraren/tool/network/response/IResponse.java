package com.obraren.tool.network.response;

/**
 * Result callback of a network request; {@code T} is the type the response's data is parsed into.
 */
public interface IResponse<T> {

    void onSuccess(T data);

    void onFailure(String code, String message);
}
