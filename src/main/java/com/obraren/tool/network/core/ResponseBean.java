package com.obraren.tool.network.core;

/** Envelope of a server answer; only its {@code data} part is handed to the caller. */
public class ResponseBean<T> {
    public T data;
}
