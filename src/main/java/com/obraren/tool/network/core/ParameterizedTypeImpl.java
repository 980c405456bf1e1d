/*
 * Describes a generic type such as ResponseBean<List<X>>, built from a raw class and argument
 * types, with no owner type.
 */
package com.obraren.tool.network.core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

/** A {@link ParameterizedType} built at run time, e.g. {@code ResponseBean<List<X>>}, for the JSON parser. */
public class ParameterizedTypeImpl implements ParameterizedType {
    private final Class<?> raw;
    private final Type[] args;

    public ParameterizedTypeImpl(Class<?> raw, Type[] args) {
        this.raw = raw;
        // A null argument array becomes empty, and getActualTypeArguments hands out clones so
        // callers can't alter it.
        this.args = args != null ? args : new Type[0];
    }

    @Override
    public Type[] getActualTypeArguments() {
        return args.clone();
    }

    @Override
    public Type getRawType() {
        return raw;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        // Compares against any ParameterizedType implementation by raw type, null owner and
        // arguments; hashCode mixes the same raw type and arguments.
        if (!(o instanceof ParameterizedType)) return false;
        ParameterizedType p = (ParameterizedType) o;
        return raw.equals(p.getRawType()) && p.getOwnerType() == null
                && Arrays.equals(args, p.getActualTypeArguments());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(args) ^ raw.hashCode();
    }
}
