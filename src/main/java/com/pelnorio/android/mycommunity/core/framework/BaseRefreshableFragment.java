/*
 * Adds swipe-to-refresh to a fragment of the base view-model framework. After the superclass
 * builds the view, the layout found by the subclass's id gets a listener that sets
 * ServiceFactory.forceRefresh and then calls the subclass's onRefresh. onResume clears the flag
 * again. showLoading and hideLoading drive the spinner and do nothing when the layout is absent.
 */
package com.pelnorio.android.mycommunity.core.framework;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.retrofit.ServiceFactory;

public abstract class BaseRefreshableFragment<VM extends ViewModel, V extends SupervisedView<VM, V, C>, C extends SupervisingController<VM, V, C>> extends BaseFragment<VM, V, C> {

	protected SwipeRefreshLayout refreshLayout;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);

		if (v != null) {
			refreshLayout = v.findViewById(getRefreshLayoutId());

			// A layout without that id leaves refreshLayout null, and both initRefreshColors and
			// setRefreshing check for that.
			if (refreshLayout != null) {
				refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						// Static flag set before onRefresh, so requests started there see it. It
						// is cleared again in onResume.
						ServiceFactory.forceRefresh = true;
						BaseRefreshableFragment.this.onRefresh();
					}
				});
			}
			initRefreshColors();
		}

		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		ServiceFactory.forceRefresh = false;
	}

	protected abstract int getRefreshLayoutId();

	protected abstract void onRefresh();

	protected void initRefreshColors() {
		if (refreshLayout != null) {
			refreshLayout.setColorSchemeResources(R.color.refresh_color_primary, R.color.refresh_color_secondary);
		}
	}

	@Override
	public void showLoading() {
		setRefreshing(true);
	}

	@Override
	public void hideLoading() {
		setRefreshing(false);
	}

	private void setRefreshing(final boolean refreshing) {
		if (refreshLayout != null) {
			// Posted through the view so the change runs on the UI thread; when two calls come
			// quickly, they apply in order and the last one wins.
			refreshLayout.post(new Runnable() {
				@Override
				public void run() {
					refreshLayout.setRefreshing(refreshing);
				}
			});
		}
	}
}
