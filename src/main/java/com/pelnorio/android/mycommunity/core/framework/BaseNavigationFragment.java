package com.pelnorio.android.mycommunity.core.framework;

/**
 * Fragment shown as the content of a drawer screen, reloaded by the drawer when the current
 * property changes.
 */
public abstract class BaseNavigationFragment<VM extends ViewModel, V extends SupervisedView<VM, V, C>, C extends SupervisingController<VM, V, C>> extends BaseFragment<VM, V, C> {

	/**
	 * Reloads the content.
	 */
	public abstract void refresh();

	public abstract void markPropertyChanged();

	/**
	 * The drawer item this content belongs to.
	 */
	protected abstract int getNavigationItemId();
}
