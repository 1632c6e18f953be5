/*
 * Requests a password reset for an email address, through a ForgotPasswordViewModel taken from the
 * application's "Authentication" factory. The reset button and the Go action on the email field
 * both call requestPasswordReset, while the close and back buttons only finish the activity.
 * Observers copy the email error and the reset result into the layout. Loading hides the keyboard
 * and shows a dialog, an error is shown, and success swaps the request section for the form
 * fields. The loading dialog is shown and dismissed directly rather than through handler messages.
 */
package com.pelnorio.android.mycommunity.auth.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.auth.viewModel.ForgotPasswordViewModel;
import com.pelnorio.android.mycommunity.core.dialog.LoadingDialogFragment;
import com.pelnorio.android.mycommunity.core.framework.BaseFragment;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.core.util.LegacyContract;
import com.pelnorio.android.mycommunity.databinding.FragmentForgotPasswordBinding;

public class ForgotPasswordFragment extends BaseFragment {

    private ForgotPasswordViewModel viewModel;

    /**
     * An empty bundle is set, so getArguments() is non-null even though nothing is read from it
     * here.
     */
    public static ForgotPasswordFragment newInstance() {
        ForgotPasswordFragment f = new ForgotPasswordFragment();

        Bundle args = new Bundle();
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // The cast requires MyCommunityApp as the application, and the view model is scoped to
        // this fragment so it outlives a configuration change.
        ViewModelProvider.Factory viewModelFactory =
                ((MyCommunityApp) requireActivity().getApplication()).getViewModelFactory("Authentication");
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ForgotPasswordViewModel.class);
    }

    @Override
    protected void setupViews(View contentView) {
        super.setupViews(contentView);

        getBinding().resetButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewModel.requestPasswordReset();
                    }
                });

        // Go on the email field sends the same request as the button; returning true consumes the
        // action, and any other action falls through.
        getBinding().emailInput.setOnEditorActionListener(
                new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(
                            TextView textView, int actionId, KeyEvent keyEvent) {
                        if (actionId == EditorInfo.IME_ACTION_GO) {
                            viewModel.requestPasswordReset();
                            return true;
                        }

                        return false;
                    }
                });

        // Close and back both finish the activity without setting a result.
        getBinding().closeButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requireActivity().finish();
                    }
                });

        getBinding().backButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requireActivity().finish();
                    }
                });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);

        viewModel.getForgotPasswordResult().observe(this, new Observer<Resource<Void>>() {
            @Override
            public void onChanged(@Nullable final Resource<Void> resource) {
                onResetResult(resource);
            }

            private void onResetResult(Resource<Void> resource) {
                handleResetResult(resource);
            }
        });

        // null clears the email error; any other value is looked up and shown.
        viewModel.getEmailError().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable final Integer error) {
                if (error == null) {
                    getBinding().emailLayout.setError(null);
                } else {
                    getBinding().emailLayout.setError(getString(error));
                }
            }
        });
    }

    /**
     * Expects a non-null resource. Loading hides the keyboard before the dialog appears. A settled
     * state dismisses the dialog, then either shows the error or switches the screen to the form
     * fields.
     */
    private void handleResetResult(Resource<Void> resource) {
        if (resource.isLoading()) {
            hideKeyboard();
            showLoading();
        } else {
            hideLoading();
            if (resource.isError()) {
                showError(resource.error);
            } else {
                showFormFields();
            }
        }
    }

    /**
     * Success keeps the screen open: the request section is hidden with GONE and formFieldsLayout
     * takes its place.
     */
    private void showFormFields() {
        getBinding().formFieldsLayout.setVisibility(View.VISIBLE);
        getBinding().requestLayout.setVisibility(View.GONE);
    }

    /**
     * Shown directly rather than through a handler message. A dialog already under the tag, such
     * as one restored after a rotation, is kept and no second one is added.
     */
    @Override
    public void showLoading() {
        if (getFragmentManager().findFragmentByTag("dialog_loading") == null) {
            LoadingDialogFragment.newInstance(getString(R.string.loading_dialog_forgot_password))
                                 .show(getFragmentManager(), "dialog_loading");
        }
    }

    /**
     * When no dialog is under the tag this does nothing, so it can be called even if nothing was
     * shown.
     */
    @Override
    public void hideLoading() {
        LoadingDialogFragment fragment =
                (LoadingDialogFragment) getFragmentManager().findFragmentByTag("dialog_loading");
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    /**
     * Returns a new, empty instance; the form's state lives in the ForgotPasswordViewModel field
     * instead.
     */
    @Override
    protected LegacyContract.ViewModel createViewModel() {
        return new LegacyContract.ViewModel();
    }

    @Override
    protected LegacyContract.Controller createSupervisingController() {
        return new LegacyContract.Controller();
    }

    /**
     * Gives the generated binding the view model through setViewModel, the variable the layout
     * binds to.
     */
    @Override
    protected void onBindingCreated(ViewDataBinding binding) {
        getBinding().setViewModel(viewModel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forgot_password;
    }

    /**
     * binding is the inherited field; the cast matches the class generated for
     * fragment_forgot_password.
     */
    private FragmentForgotPasswordBinding getBinding() {
        return (FragmentForgotPasswordBinding) binding;
    }
}
