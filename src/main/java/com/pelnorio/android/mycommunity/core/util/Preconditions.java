/*
 * Checks that throw with the caller's message. Null arguments raise NullPointerException, false
 * conditions raise IllegalArgumentException and null state raises IllegalStateException. The null
 * checks return the reference, so they can be used inline in assignments.
 */
package com.pelnorio.android.mycommunity.core.util;

/**
 * Argument and state checks that fail fast with the given message.
 */
public final class Preconditions {

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    public static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static <T> T checkStateNotNull(T reference, String message) {
        if (reference == null) {
            throw new IllegalStateException(message);
        }
        return reference;
    }
}
