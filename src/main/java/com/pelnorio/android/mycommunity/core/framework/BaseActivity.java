package com.pelnorio.android.mycommunity.core.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.Preferences;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.Session;
import com.pelnorio.android.mycommunity.broadcastreceivers.connectivity.ConnectivityChangeListener;
import com.pelnorio.android.mycommunity.core.util.Preconditions;

import java.util.Map;

import rx.Observable;

/**
 * Abstract implementation of an Activity used as the base of the client app's screens.
 */
public abstract class BaseActivity extends AppCompatActivity {

	/**
	 * Set in onCreate. getObservables and onPostCreate read it without a null check, so both rely
	 * on onCreate having run first.
	 */
	private ObservableCache observableCache;

	private View overlayView;

	/**
	 * Paused in onSaveInstanceState and resumed in onResume. postFragment sends fragment swaps
	 * through it instead of calling showFragment directly.
	 */
	private PauseHandler pauseHandler;

	private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Bundle.getBoolean returns false when the extra is absent, so a broadcast without it
			// shows the overlay.
			boolean connected = intent.getExtras().getBoolean("extra_is_connected");
			updateConnectionOverlay(connected);
		}
	};

	/**
	 * Does nothing when the current layout has no R.id.overlay view. The target value is 0 when
	 * connected and 1 when not.
	 */
	private void updateConnectionOverlay(final boolean connected) {
		if (overlayView != null) {
			ViewCompat.animate(overlayView)
					.alpha(connected ? 0.0F : 1.0F)
					.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime))
					.setListener(new ViewPropertyAnimatorListener() {
						// Both callbacks leave the view VISIBLE while disconnected. Only onAnimationEnd
						// sets it GONE, and only when connected.
						@Override
						public void onAnimationStart(View view) {
							if (!connected) {
								view.setVisibility(View.VISIBLE);
							}
						}

						@Override
						public void onAnimationEnd(View view) {
							view.setVisibility(connected ? View.GONE : View.VISIBLE);
						}

						@Override
						public void onAnimationCancel(View view) {

						}
					});
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Only what == 1 is handled, and its obj must be a Fragment. This has to match
		// postFragment's obtainMessage(1, fragment). Other codes are ignored.
		this.pauseHandler = new PauseHandler(new PauseHandler.PauseHandlerProcessor() {
			@Override
			public void handleMessage(Message msg) {
				if (1 == msg.what) {
					Fragment fragment = (Fragment) msg.obj;
					showFragment(fragment);
				}
			}
		});

		// Must come before initObservableCache and findViewById(R.id.overlay), because the overlay
		// lookup needs the inflated layout.
		setContentView(getLayoutResId());

		this.initObservableCache();

		overlayView = findViewById(R.id.overlay);
		// The receiver only reports later changes, so the first state is read directly. Only
		// in-process "connection_change" broadcasts reach it, and it is unregistered in onDestroy.
		updateConnectionOverlay(ConnectivityChangeListener.isConnected(getApplicationContext()));
		LocalBroadcastManager.getInstance(this).registerReceiver(connectionReceiver, new IntentFilter("connection_change"));

		((MyCommunityApp) getApplication()).getSession().attach(this);
		((MyCommunityApp) getApplication()).getSession().attach(getApplicationContext());
	}

	@LayoutRes
	protected int getLayoutResId() {
		return R.layout.activity_base;
	}

	/**
	 * The tag is the simple class name, so two fragments of the same class share one tag.
	 */
	protected void showFragment(Fragment fragment) {
		getSupportFragmentManager().beginTransaction()
				.replace(getContainerId(), fragment, fragment.getClass().getSimpleName())
				.commit();
		getSupportFragmentManager().executePendingTransactions();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(connectionReceiver);
	}

	/**
	 * Helper method to retrieve the ObservableCache from the FragmentManager if it already exists, otherwise create it and add it to the FragmentManager.
	 */
	private void initObservableCache() {
		// The tag must match the one used when the cache is added below.
		observableCache = (ObservableCache) getSupportFragmentManager().findFragmentByTag("observable_cache");

		if (observableCache == null) {
			observableCache = ObservableCache.newInstance();
			// Add the ObservableCache Fragment to the FragmentManager with a tag so we can retrieve it later
			getSupportFragmentManager().beginTransaction().add(observableCache, "observable_cache").commit();
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		observableCache.onHostPostCreate();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Paused before super saves the instance state, not after.
		pauseHandler.pause();
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		pauseHandler.resume();
	}

	/**
	 * Helper method to retrieve any cached Observables for the supplied key.
	 *
	 * @param key
	 * 		The key.
	 * @return The cached Observables.
	 */
	public Map<String, Observable<?>> getObservables(String key) {
		return observableCache.getObservables(key);
	}

	/**
	 * Resolves the id to be used for dynamically adding fragments
	 *
	 * @return content container id.
	 */
	protected int getContainerId() {
		// Subclasses that override getLayoutResId must keep R.id.content in their layout or
		// override this too.
		return R.id.content;
	}

	/**
	 * Method for adding a new Fragment to the view.
	 */
	protected void postFragment(final Fragment fragment) {
		Preconditions.checkNotNull(fragment, "Fragment can't be null.");

		// Notify the PauseHandler to perform the fragment swap
		pauseHandler.obtainMessage(1, fragment).sendToTarget();
	}

	public Session getSession() {
		return ((MyCommunityApp) getApplicationContext()).getSession();
	}

	public Preferences getPreferences() {
		return ((MyCommunityApp) getApplicationContext()).getPreferences();
	}
}
