/*
 * Adds a toolbar action bar with an up button to the base activity, and handles up navigation,
 * exit transitions and status bar styling. onCreate runs after the base activity has inflated
 * getLayoutResId, so any layout a subclass returns must contain the toolbar id. Up navigation
 * returns to the parent in the same task, or rebuilds the parent stack when the parent must be
 * recreated or this activity is the task root. configureStatusBar has an effect only when a
 * subclass calls it.
 */
package com.pelnorio.android.mycommunity.core.framework;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

import com.pelnorio.android.mycommunity.R;

public abstract class BaseToolbarActivity extends BaseActivity {

	protected Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		// Converts 4 dp to pixels for the current screen; at a density of 2.0 this gives 8 px.
		getSupportActionBar().setElevation(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
	}


	@Override
	protected int getLayoutResId() {
		return R.layout.activity_toolbar;
	}

	protected Toolbar getToolbar() {
		return toolbar;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				Intent upIntent = NavUtils.getParentActivityIntent(this);
				// Navigates up in place only when the parent belongs to this task and another
				// activity sits below this one; otherwise it starts a new stack built from the
				// parent chain.
				if (!NavUtils.shouldUpRecreateTask(this, upIntent) && !isTaskRoot()) {
					navigateUp(upIntent);
				} else {
					TaskStackBuilder.create(this).addNextIntentWithParentStack(upIntent).startActivities();
				}

				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	protected void navigateUp(Intent upIntent) {
		NavUtils.navigateUpTo(this, upIntent);
	}

	/**
	 * 0 means no animation. Subclasses return an animation resource here, which is used when
	 * finishing below Marshmallow.
	 */
	protected int getExitAnimation() {
		return 0;
	}

	@Override
	public void finishAfterTransition() {
		// Only use the framework transition on Marshmallow and above
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			super.finishAfterTransition();
		} else {
			finish();
			// The entry animation is 0, meaning none; only the exit animation from
			// getExitAnimation is applied.
			overridePendingTransition(0, getExitAnimation());
		}
	}

	protected void configureStatusBar() {
		Window window = getWindow();
		// On Lollipop and above, the window draws the status bar fully transparent
		// with the translucent status flag cleared. Older versions fall back to a translucent
		// status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			window.setStatusBarColor(Color.TRANSPARENT);
		} else {
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}
}
