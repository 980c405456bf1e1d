/*
 * Singleton Supplier that makes a new Utf8Old.Cache on every get; the private constructor keeps
 * INSTANCE as the only instance.
 */
package io.objectbox.flatbuffers;

import java.util.function.Supplier;

public final class CacheSupplier implements Supplier {
    public static final CacheSupplier INSTANCE = new CacheSupplier();

    @Override // java.util.function.Supplier
    public final Object get() {
        int i = Utf8Old.MARKER;
        return new Utf8Old.Cache();
    }

    private CacheSupplier() {
    }
}
