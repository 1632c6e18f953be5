package com.pelnorio.android.mycommunity.core.framework;

import android.os.Bundle;

/**
 * A request from a view model to open the screen registered for an action.
 */
public class NavigationEvent {

	private final String action;
	private final Bundle extras;
	private final Bundle options;

	public NavigationEvent(String action, Bundle extras, Bundle options) {
		this.action = action;
		this.extras = extras;
		this.options = options;
	}

	public String getAction() {
		return action;
	}

	public Bundle getExtras() {
		return extras;
	}

	public Bundle getOptions() {
		return options;
	}

	/**
	 * No event asks for a result: -1 starts the activity as startActivity does.
	 */
	public int getRequestCode() {
		return -1;
	}
}
