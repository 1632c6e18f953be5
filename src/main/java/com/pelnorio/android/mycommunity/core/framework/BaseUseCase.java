package com.pelnorio.android.mycommunity.core.framework;

/**
 * Base of the use cases, each loading one kind of data of type T.
 */
public abstract class BaseUseCase<T> {
}
