// Stand-in for the Bridge state-saving library (com.livefront.bridge), which no registry serves:
// the two calls the app makes. It saves a target's fields into the state Bundle and restores them.
package com.livefront.bridge;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public final class Bridge {

    /**
     * Saves the non-final instance fields of the target's own classes (up to the first framework
     * class) that hold a primitive, a String or a Parcelable.
     */
    public static void saveInstanceState(Object target, Bundle state) {
        for (Field field : stateFields(target)) {
            Object value = get(field, target);
            if (value instanceof Parcelable) {
                state.putParcelable(key(field), (Parcelable) value);
            } else if (field.getType().isPrimitive() || value instanceof String) {
                state.putSerializable(key(field), (Serializable) value);
            }
        }
    }

    public static void restoreInstanceState(Object target, Bundle state) {
        if (state == null) {
            return;
        }
        for (Field field : stateFields(target)) {
            if (state.containsKey(key(field))) {
                try {
                    field.set(target, state.get(key(field)));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private static List<Field> stateFields(Object target) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = target.getClass(); c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if ((field.getModifiers() & (Modifier.STATIC | Modifier.FINAL | Modifier.TRANSIENT)) == 0) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Object get(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String key(Field field) {
        return "bridge:" + field.getDeclaringClass().getName() + "." + field.getName();
    }
}
