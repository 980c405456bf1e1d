package com.xm.ark.utils;

import java.lang.reflect.Field;

/** Reads fields by reflection. */
public final class FieldHelp {
    private FieldHelp() {
    }

    /** The value of the field declared by {@code clazz} on {@code target}, or null when it cannot be read. */
    public static Object getField(Object target, Class<?> clazz, String name) {
        if (target == null || clazz == null) {
            return null;
        }
        try {
            Field field = clazz.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (NoSuchFieldException | IllegalAccessException | RuntimeException e) {
            return null;
        }
    }
}
