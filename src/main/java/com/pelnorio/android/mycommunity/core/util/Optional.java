package com.pelnorio.android.mycommunity.core.util;

/**
 * Carries a value that may be null through Rx streams, which do not accept null items.
 */
public final class Optional<T> {
    public final T value;

    public Optional(T value) {
        this.value = value;
    }
}
