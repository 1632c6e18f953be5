package com.pelnorio.android.mycommunity.core.framework;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the screens' view models: holds their subscriptions until cleared and tells when the
 * data is old enough to be fetched again.
 */
public abstract class BaseViewModel extends AndroidViewModel {

	private static final long REFRESH_INTERVAL = TimeUnit.MINUTES.toMillis(5);

	private final CompositeDisposable disposables = new CompositeDisposable();
	private long lastRefresh;

	public BaseViewModel(Application application) {
		super(application);
	}

	protected void addDisposable(Disposable disposable) {
		disposables.add(disposable);
	}

	protected void clearDisposables() {
		disposables.clear();
	}

	/**
	 * True before the first refresh and once the last one is more than five minutes old.
	 */
	protected boolean isRefreshNeeded() {
		return System.currentTimeMillis() - lastRefresh > REFRESH_INTERVAL;
	}

	protected void updateLastRefresh() {
		lastRefresh = System.currentTimeMillis();
	}

	@Override
	protected void onCleared() {
		disposables.clear();
	}
}
