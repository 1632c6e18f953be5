/*
 * Runs a pin-entry screen whose logic sits in SecureCodeViewModel. The view model comes from the
 * application's "Authentication" factory, and onCreate hands it the secure type from the fragment
 * arguments. Once the view exists, the fragment observes the view model's LiveData and mirrors
 * entered length, title text and exit visibility into the binding. Unlock, failed attempts,
 * navigation events and the exit dialog lead off the screen. Each result path goes through
 * finishWithResult, which calls logout for any value but -1 before setting the activity result and
 * finishing.
 */
package com.pelnorio.android.mycommunity.auth.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.auth.viewModel.SecureCodeViewModel;
import com.pelnorio.android.mycommunity.core.dialog.LoadingDialogFragment;
import com.pelnorio.android.mycommunity.core.framework.BaseFragment;
import com.pelnorio.android.mycommunity.core.framework.NavigationEvent;
import com.pelnorio.android.mycommunity.core.framework.SupervisingController;
import com.pelnorio.android.mycommunity.core.framework.ViewModel;
import com.pelnorio.android.mycommunity.core.util.LegacyContract;
import com.pelnorio.android.mycommunity.databinding.FragmentSecureCodeBinding;

/**
 * Screen that asks for the secure code. It always ends by finishing the hosting activity: on to
 * the dashboard once a new code is confirmed, else with a result code, and any code other than -1
 * also logs the user out.
 */
public class SecureCodeFragment extends BaseFragment {

    /**
     * Set in onCreate and scoped to this fragment by the provider, so observers, binding and
     * dialogs all work on the same instance.
     */
    private SecureCodeViewModel viewModel;

    @Override
    protected SupervisingController createSupervisingController() {
        return createController();
    }

    @Override
    protected ViewModel createViewModel() {
        return createLegacyViewModel();
    }

    /**
     * onCreate reads these arguments back without a null check, so the fragment relies on being
     * built here.
     */
    public static SecureCodeFragment newInstance(int secureType) {
        SecureCodeFragment fragment = new SecureCodeFragment();

        Bundle args = new Bundle();
        args.putInt("secure_type", secureType);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the hosting application to be MyCommunityApp.
        ViewModelProvider.Factory providerFactory = ((MyCommunityApp) requireActivity()
                .getApplication())
                .getViewModelFactory("Authentication");

        viewModel = ViewModelProviders.of(this, providerFactory)
                .get(SecureCodeViewModel.class);

        Bundle args = getArguments();
        int secureType = args.getInt("secure_type");
        // The type becomes the view model's state, which handleFailedAttempt later compares with 4
        // through getState.
        viewModel.setState(secureType);
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        // Binds the view model's keyboard listener as a layout variable, so the layout can hand
        // key presses straight to the view model.
        getBinding().setVariable(BR.keyboardListener, viewModel.getKeyboardListener());
        getBinding().exitButton.setOnClickListener(this::onExitClick);
        // The dot count comes from the view model, and updatePinLength fills the dots as input
        // grows.
        getBinding().pinView.setPinLength(viewModel.getCodeLength());
    }

    private void onExitClick(View view) {
        showExitDialog();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each observer uses the fragment as lifecycle owner, so values are delivered only while
        // it is started.
        viewModel.getUnlockLiveData().observe(this, this::handleCompletion);
        viewModel.getInputLiveData().observe(this, this::updatePinLength);
        viewModel.getTitleLiveData().observe(this, this::showMessage);
        viewModel.getShowExitLiveData().observe(this, this::setExitVisible);
        viewModel.getAttemptsLiveData().observe(this, this::handleFailedAttempt);
        viewModel.getNavigationEvents().observe(this, this::handleNavigation);

        // These run after the observers above are attached, so the title and exit visibility they
        // publish reach the views.
        viewModel.updateTitle();
        viewModel.refreshExitVisibility();
    }

    private void updatePinLength(String input) {
        // A null input counts as empty, so the pin view shows zero entered digits.
        int length = input == null ? 0 : input.length();
        getBinding().pinView.setEnteredLength(length);
    }

    private void showMessage(String message) {
        getBinding().messageText.setText(message);
    }

    private void setExitVisible(Boolean visible) {
        // GONE also frees the button's space in the layout, unlike INVISIBLE.
        getBinding().exitButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void handleNavigation(NavigationEvent navigationEvent) {
        // Starts the event's target with its extras and request code, then finishes the host
        // activity so this screen does not stay behind it.
        navigateForResult(navigationEvent.getAction(), navigationEvent.getExtras(), null, navigationEvent.getRequestCode());
        requireActivity().finish();
    }

    /**
     * Shows a dialog asking the user to confirm exiting.
     */
    public void showExitDialog() {
        // The positive button leaves with a result that logs out, while the negative one only
        // closes the dialog.
        DialogInterface.OnClickListener primaryListener = this::onConfirmExit;
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.ThemeOverlay_Pelnorio_Dialog_Alert)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.pin_exit_title)
                .setMessage(R.string.pin_exit_message)
                .setPositiveButton(R.string.ok, primaryListener);
        DialogInterface.OnClickListener secondaryListener = SecureCodeFragment::dismissDialog;
        builder.setNegativeButton(R.string.cancel, secondaryListener);
        builder.create().show();
    }

    private void onConfirmExit(DialogInterface dialog, int which) {
        dialog.dismiss();
        // -11 is not -1, so finishWithResult logs the user out before finishing.
        finishWithResult(-11);
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Every attempts value clears the input and shakes the pin. Only state 4 with attempts 6 also
     * shows a dialog, and its button finishes with 0, which logs out.
     */
    private void handleFailedAttempt(int attempts) {
        // The Thread is used only as a Runnable and is never started; runOnUiThread runs its body
        // on the main thread, at once if already there. Clearing the view model input and the dot
        // count together keeps the two in step.
        Thread runnableThread = new Thread() {
            @Override
            public void run() {
                viewModel.setInput("");
                getBinding().pinView.setEnteredLength(0);

                Animation shake = AnimationUtils.loadAnimation(
                        requireContext(),
                        R.anim.shake);
                getBinding().pinContainer.startAnimation(shake);
            }

        };
        requireActivity().runOnUiThread(runnableThread);

        // This check runs right after the reset is posted, so clearing and shaking happen whether
        // or not the dialog follows.
        if (4 == viewModel.getState()
                && attempts == 6) {
            // show alert dialog
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireContext(), R.style.ThemeOverlay_Pelnorio_Dialog_Alert)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(R.string.pin_too_many_attempts_title)
                    .setMessage(R.string.pin_too_many_attempts_message)
                    .setPositiveButton(getString(R.string.ok), this::onTooManyAttemptsConfirmed)
                    .setCancelable(true);
            // Because the dialog is cancelable, back or an outside tap closes it without reaching
            // finishWithResult.
            alertDialogBuilder.show();
        }
    }

    private void onTooManyAttemptsConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        finishWithResult(0);
    }

    private void finishWithResult(int result) {
        // Log the user out unless the result is OK
        if (-1 != result) {
            // Logout runs before the finishing check, so it happens even when the activity is
            // already finishing.
            viewModel.logout();
        }

        // Skips setting a result and finishing again once another path, such as handleNavigation,
        // has finished the activity. Example: confirming exit after that still logs out but leaves
        // the result untouched.
        if (!requireActivity().isFinishing()) {
            requireActivity().setResult(result);
            requireActivity().finish();
        }
    }

    private void handleCompletion(boolean completed) {
        // A false value is ignored, and true finishes with -1, the one result that skips logout.
        if (completed) {
            finishWithResult(-1);
        }
    }

    @Override
    public void showLoading() {
        LoadingDialogFragment loadingDialog = (LoadingDialogFragment) getFragmentManager()
                .findFragmentByTag("dialog_loading");

        // The dialog is found by tag, so repeated calls show at most one. Nothing is shown unless
        // the fragment is resumed.
        if (loadingDialog == null && isResumed()) {
            loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.loading_logging_in));
            loadingDialog.show(getFragmentManager(), "dialog_loading");
        }
    }

    @Override
    public void hideLoading() {
        // Uses the same tag as showLoading, and does nothing when no loading dialog is shown.
        LoadingDialogFragment loadingDialog = (LoadingDialogFragment) getFragmentManager()
                .findFragmentByTag("dialog_loading");

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_secure_code;
    }

    /**
     * Handed to the base class through createViewModel, while the screen's own state lives in the
     * SecureCodeViewModel field.
     */
    protected LegacyContract.ViewModel createLegacyViewModel() {
        return new LegacyContract.ViewModel();
    }

    protected LegacyContract.Controller createController() {
        return new LegacyContract.Controller();
    }

    @Override
    protected void onBindingCreated(ViewDataBinding binding) {
        // The layout's viewModel variable gets the SecureCodeViewModel from onCreate, not the
        // object from createViewModel.
        getBinding().setViewModel(this.viewModel);
    }

    private FragmentSecureCodeBinding getBinding() {
        // The base class holds the binding untyped, and this cast exposes the views generated for
        // fragment_secure_code.
        return (FragmentSecureCodeBinding) binding;
    }
}
