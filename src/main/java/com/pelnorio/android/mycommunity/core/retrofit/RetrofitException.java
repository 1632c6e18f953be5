package com.pelnorio.android.mycommunity.core.retrofit;

import java.io.IOException;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * A failed backend call: what kind of failure it was and, for an HTTP error, the error body.
 */
public class RetrofitException extends RuntimeException {

    public enum Kind {
        /** The server answered with an error status. */
        HTTP,
        /** The server refused the user the resource (403). */
        MISSING_PERMISSION,
        /** The server could not be reached. */
        NETWORK,
        /** Anything else. */
        UNEXPECTED
    }

    private final Kind kind;
    private final Response<?> response;
    private final Retrofit retrofit;

    RetrofitException(Throwable cause, Kind kind, Response<?> response, Retrofit retrofit) {
        super(cause);
        this.kind = kind;
        this.response = response;
        this.retrofit = retrofit;
    }

    public Kind getKind() {
        return kind;
    }

    /**
     * The error body read as the given type, null without one.
     */
    public <T> T getErrorBodyAs(Class<T> type) throws IOException {
        if (response == null || response.errorBody() == null) {
            return null;
        }
        return retrofit.<T>responseBodyConverter(type, new java.lang.annotation.Annotation[0]).convert(response.errorBody());
    }
}
