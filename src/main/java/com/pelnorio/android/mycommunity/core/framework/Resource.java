package com.pelnorio.android.mycommunity.core.framework;

/**
 * State of a load: loading, done with its data, or failed with a message resource.
 */
public class Resource<T> {

	public enum Status {LOADING, SUCCESS, ERROR}

	public final Status status;
	public final T data;
	/** The string resource of the error message, 0 when there is none. */
	public final int error;

	public Resource(Status status, T data, int error) {
		this.status = status;
		this.data = data;
		this.error = error;
	}

	public static <T> Resource<T> loading() {
		return new Resource<>(Status.LOADING, null, 0);
	}

	public static <T> Resource<T> success(T data) {
		return new Resource<>(Status.SUCCESS, data, 0);
	}

	public static <T> Resource<T> error(int error) {
		return error(error, null);
	}

	public static <T> Resource<T> error(int error, T data) {
		return new Resource<>(Status.ERROR, data, error);
	}

	public boolean isLoading() {
		return status == Status.LOADING;
	}

	public boolean isSuccess() {
		return status == Status.SUCCESS;
	}

	public boolean isError() {
		return status == Status.ERROR;
	}

	public boolean hasErrorMessage() {
		return error != 0;
	}
}
