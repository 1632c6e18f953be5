package com.pelnorio.android.mycommunity.core.framework;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * LiveData for events: a value set is delivered once, not again to an observer that comes back
 * after a configuration change.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

	private final AtomicBoolean pending = new AtomicBoolean(false);

	@Override
	public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
		super.observe(owner, new Observer<T>() {
			@Override
			public void onChanged(T value) {
				if (pending.compareAndSet(true, false)) {
					observer.onChanged(value);
				}
			}
		});
	}

	@Override
	public void setValue(T value) {
		pending.set(true);
		super.setValue(value);
	}
}
