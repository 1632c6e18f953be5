package com.pelnorio.android.mycommunity.core.framework;

import android.os.Bundle;

/**
 * Starts the screen registered for an action.
 */
public interface Navigator {

	/**
	 * Starts the activity that handles the action, with the extras.
	 */
	void startAction(String action, Bundle extras);

	/**
	 * Starts the activity that handles the action, with the extras, for a result.
	 */
	void startActionForResult(String action, Bundle extras, int requestCode);
}
