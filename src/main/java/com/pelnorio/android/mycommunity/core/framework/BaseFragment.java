/*
 * Generic base fragment that ties layout, controller and model together through abstract
 * factories. onCreate builds the controller and then the model, onCreateView inflates the binding
 * for the subclass, and the later view callbacks let it set up views and restore state. The
 * message handler is paused in onSaveInstanceState and resumed in onResume.
 */
package com.pelnorio.android.mycommunity.core.framework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.Session;
import com.pelnorio.android.mycommunity.core.dialog.ErrorDialogFragment;
import com.pelnorio.android.mycommunity.core.dialog.LoadingDialogFragment;

/**
 * Base of the screens' fragments: inflates the layout through data binding, creates the MVP
 * controller and model, opens screens by action name and shows loading and errors. Messages sent
 * with sendMessage reach handleMessage, held while the state is saved.
 */
public abstract class BaseFragment<VM extends ViewModel, V extends SupervisedView<VM, V, C>, C extends SupervisingController<VM, V, C>> extends Fragment {

	protected ViewDataBinding binding;
	protected C controller;
	protected VM baseViewModel;

	/**
	 * The anonymous processor forwards to this fragment's overridable handleMessage; PauseHandler
	 * runs it on the main looper.
	 */
	private final PauseHandler pauseHandler = new PauseHandler(new PauseHandler.PauseHandlerProcessor() {
		@Override
		public void handleMessage(Message message) {
			BaseFragment.this.handleMessage(message);
		}
	});

	protected abstract int getLayoutId();

	protected abstract C createSupervisingController();

	protected abstract VM createViewModel();

	/**
	 * Called with the inflated binding, to set its variables.
	 */
	protected abstract void onBindingCreated(ViewDataBinding binding);

	protected void setupViews(View view) {
	}

	/**
	 * Called with the saved state when the fragment is recreated, once its views are restored.
	 */
	public void restoreState(Bundle savedState) {
	}

	protected void handleMessage(Message message) {
	}

	protected void sendMessage(int what, int arg1, int arg2, Object obj) {
		// obtainMessage targets pauseHandler, so the message is delivered on the main thread even
		// when it is sent from another one.
		pauseHandler.obtainMessage(what, arg1, arg2, obj).sendToTarget();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The controller is created before the model; both exist before any view is created, so
		// onBindingCreated can use them.
		controller = createSupervisingController();
		baseViewModel = createViewModel();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned root to the
		// container itself.
		binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
		onBindingCreated(binding);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupViews(view);
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		// Null on a first creation, so restoreState runs only when there is saved state.
		if (savedInstanceState != null) {
			restoreState(savedInstanceState);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resuming hands every held message to handleMessage in the order it arrived.
		pauseHandler.resume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Paused before super so no message is handled once the state is being saved.
		pauseHandler.pause();
		super.onSaveInstanceState(outState);
	}

	public boolean isActive() {
		// False before attach and while the fragment is being removed.
		return isAdded() && !isRemoving();
	}

	public Session getSession() {
		return MyCommunityApp.getInstance().getSession();
	}

	protected AppConfig getAppConfig() {
		return new AppConfig();
	}

	public void showLoading() {
		LoadingDialogFragment.newInstance(getString(R.string.label_loading)).show(getParentFragmentManager(), "dialog_loading");
	}

	public void hideLoading() {
		// Looks up the dialog by the tag that showLoading used; if none is showing, nothing
		// happens.
		DialogFragment dialog = (DialogFragment) getParentFragmentManager().findFragmentByTag("dialog_loading");
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	public void showError(int messageRes) {
		ErrorDialogFragment.newInstance(messageRes).show(getParentFragmentManager(), "dialog_error");
	}

	public void hideKeyboard() {
		View view = getView();
		// getView is null before onCreateView and after the view is destroyed, so the keyboard is
		// left alone then.
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * Starts the activity registered for the action, with the extras.
	 */
	public void navigate(String action, Bundle extras) {
		navigate(action, extras, null);
	}

	public void navigate(String action, Bundle extras, Bundle options) {
		// Null options start the activity with no options.
		startActivity(createIntent(action, extras), options);
	}

	public void navigateForResult(String action, Bundle extras, Bundle options, int requestCode) {
		startActivityForResult(createIntent(action, extras), requestCode, options);
	}

	private static Intent createIntent(String action, Bundle extras) {
		Intent intent = new Intent(action);
		// Null extras give an intent with only the action.
		if (extras != null) {
			intent.putExtras(extras);
		}
		return intent;
	}
}
