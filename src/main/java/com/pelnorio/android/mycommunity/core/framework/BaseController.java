package com.pelnorio.android.mycommunity.core.framework;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the MVP controllers: keeps the view, the subscriptions to clear, the running Observables
 * to hand over across recreation, and starts screens through the {@link Navigator}.
 */
public abstract class BaseController<VM extends ViewModel, V extends SupervisedView<VM, V, C>, C extends BaseController<VM, V, C>> implements SupervisingController<VM, V, C> {

	protected V view;

	private final Navigator navigator;
	private final CompositeSubscription subscriptions = new CompositeSubscription();
	private final Map<String, Observable<?>> observables = new HashMap<>();

	public BaseController(V view, Navigator navigator) {
		this.view = view;
		this.navigator = navigator;
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onSaveState(Bundle outState) {
	}

	protected void addSubscription(Subscription subscription) {
		subscriptions.add(subscription);
	}

	protected void clearSubscriptions() {
		subscriptions.clear();
	}

	protected void navigate(String action, Bundle extras) {
		navigator.startAction(action, extras);
	}

	/**
	 * The Navigator starts actions without activity options, so the options are not applied.
	 */
	protected void navigate(String action, Bundle extras, Bundle options) {
		navigate(action, extras);
	}

	protected void cacheObservable(String key, Observable<?> observable) {
		observables.put(key, observable);
	}

	protected Observable<?> getCachedObservable(String key) {
		return observables.get(key);
	}

	protected void removeCachedObservable(String key) {
		observables.remove(key);
	}

	/**
	 * Takes over the Observables a previous instance saved.
	 */
	public void bindObservables(Map<String, Observable<?>> saved) {
		observables.putAll(saved);
	}

	public void saveObservables(Map<String, Observable<?>> outObservables) {
		outObservables.putAll(observables);
	}

	/**
	 * Stops delivering results to the view.
	 */
	public void detach() {
		clearSubscriptions();
	}
}
