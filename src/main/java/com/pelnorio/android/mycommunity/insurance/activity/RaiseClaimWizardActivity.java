/*
 * Runs the multi-step wizard for raising an insurance claim: RaiseClaimWizardViewModel decides the
 * flow and this activity only renders it. The back and next buttons forward to the view model.
 * LiveData observers apply what the view model emits: button visibility and labels, the next step
 * fragment, file chooser requests, submit progress and the final claim result. The first step is
 * shown directly from the policy number in the launching intent, and each later step replaces it
 * in the content container and goes on the fragment back stack. Activity results, permission
 * results and saved state are all handed to the view model.
 */
package com.pelnorio.android.mycommunity.insurance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.dialog.ErrorDialogFragment;
import com.pelnorio.android.mycommunity.core.dialog.LoadingDialogFragment;
import com.pelnorio.android.mycommunity.core.framework.BaseToolbarActivity;
import com.pelnorio.android.mycommunity.core.framework.NavigationEvent;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.core.upload.viewModel.UploadDelegate;
import com.pelnorio.android.mycommunity.core.util.Preconditions;
import com.pelnorio.android.mycommunity.core.util.TransitionUtil;
import com.pelnorio.android.mycommunity.data.entity.InsuranceClaim;
import com.pelnorio.android.mycommunity.data.plazaBeans.ClaimDescription;
import com.pelnorio.android.mycommunity.data.plazaBeans.RaiseClaimOption;
import com.pelnorio.android.mycommunity.insurance.fragment.ChooseUnitStepFragment;
import com.pelnorio.android.mycommunity.insurance.fragment.CompletedRepairDetailsStepFragment;
import com.pelnorio.android.mycommunity.insurance.fragment.ProblemDetailsStepFragment;
import com.pelnorio.android.mycommunity.insurance.fragment.RaiseClaimStepFragment;
import com.pelnorio.android.mycommunity.insurance.fragment.RepairDescriptionStepFragment;
import com.pelnorio.android.mycommunity.insurance.fragment.RepairDetailsStepFragment;
import com.pelnorio.android.mycommunity.insurance.fragment.SingleChoiceStepFragment;
import com.pelnorio.android.mycommunity.insurance.fragment.SummaryStepFragment;
import com.pelnorio.android.mycommunity.insurance.fragment.UserDetailsStepFragment;
import com.pelnorio.android.mycommunity.insurance.viewModel.RaiseClaimWizardViewModel;

import java.lang.annotation.Annotation;

public class RaiseClaimWizardActivity extends BaseToolbarActivity {

    /**
     * Set in onCreate before any listener or observer is registered; all of them use it, as do the
     * result and state callbacks below.
     */
    private RaiseClaimWizardViewModel viewModel;

    @Override
    protected int getLayoutResId() {
        // The layout must provide backButton, nextButton and the content container that the step
        // fragments replace.
        return R.layout.activity_wizard;
    }

    @Override
    protected int getExitAnimation() {
        return R.anim.fade_out_with_zoom;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.insurance_claim_tracker_raise_title);
        // The toolbar shows a close icon in place of the usual up arrow.
        getToolbar().setNavigationIcon(R.drawable.ic_close);

        // The factory comes from the application under the key "Insurance". ViewModelProviders
        // returns the same instance after a configuration change, so wizard progress survives
        // rotation.
        viewModel = ViewModelProviders.of(this,
                ((MyCommunityApp) getApplication()).getViewModelFactory("Insurance"))
                .get(RaiseClaimWizardViewModel.class);

        // A bundle is present whenever the activity is recreated from saved state; it is fed back
        // into the view model, which wrote into it in onSaveInstanceState.
        if (savedInstanceState != null) {
            viewModel.restoreState(savedInstanceState);
        }

        // Neither button decides anything itself; the view model works out which step comes next
        // or before.
        final Button backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                viewModel.goBack();
            }
        });

        final Button nextButton = findViewById(R.id.nextButton);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                viewModel.goNext();
            }
        });

        // INVISIBLE rather than GONE keeps the back button's space in the layout, so the next
        // button does not shift when back is hidden.
        viewModel.getBackButtonVisible().observe(this, new Observer<Boolean>() {
            @Override public void onChanged(final Boolean visible) {
                setBackButtonVisible(visible);
            }

            private void setBackButtonVisible(final boolean visible) {
                backButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            }
        });

        viewModel.getNextButtonState().observe(this, new Observer<RaiseClaimWizardViewModel.NextButtonState>() {
            @Override
            public void onChanged(RaiseClaimWizardViewModel.NextButtonState nextButtonState) {
                updateNextButton(nextButtonState);
            }

            // A null state is ignored, so the button keeps its previous label and enabled flag.
            private void updateNextButton(@Nullable final RaiseClaimWizardViewModel.NextButtonState nextButtonState) {
                if (nextButtonState != null) {
                    nextButton.setText(nextButtonState.labelResId);
                    nextButton.setEnabled(nextButtonState.enabled);
                }
            }
        });

        // Every navigation event becomes a new step fragment; an unknown step name makes
        // createStepFragment throw.
        viewModel.getNavigationEvents().observe(this, new Observer<NavigationEvent>() {
            @Override
            public void onChanged(NavigationEvent event) {
                handleNavigation(event);
            }

            private void handleNavigation(@NonNull final NavigationEvent event) {
                showStep(event);
            }
        });

        // Closing goes through onBackPressed, the same path the system back key takes.
        viewModel.getFinishEvents().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void nothing) {
                handleClose(nothing);
            }

            private void handleClose(Void nothing) {
                onBackPressed();
            }
        });

        viewModel.getChooserRequests().observe(this, new Observer<Resource<UploadDelegate.ChooserRequest>>() {
            @Override
            public void onChanged(Resource<UploadDelegate.ChooserRequest> chooserRequest) {
                handleChooserRequest(chooserRequest);
            }

            // An error carries a string resource for the error dialog. Otherwise the request's
            // intent is started with its request code, and the result comes back through
            // onActivityResult to the view model.
            private void handleChooserRequest(@Nullable final Resource<UploadDelegate.ChooserRequest> chooserRequest) {
                if (chooserRequest != null) {
                    if (chooserRequest.isError()) {
                        showErrorDialog(chooserRequest.error);
                    } else {
                        //noinspection ConstantConditions
                        startActivityForResult(
                                chooserRequest.data.intent,
                                chooserRequest.data.requestCode);
                    }
                }
            }
        });

        viewModel.getSubmitStatus().observe(this, new Observer<Resource<Void>>() {
            @Override
            public void onChanged(Resource<Void> statusResource) {
                handleSubmitStatus(statusResource);
            }

            // Null emissions are skipped; the rest drive the submit loading dialog through
            // handleSubmitResult.
            private void handleSubmitStatus(@Nullable final Resource<Void> statusResource) {
                if (statusResource != null) {
                    handleSubmitResult(statusResource);
                }
            }
        });

        viewModel.getClaimResults().observe(this, new Observer<Resource<InsuranceClaim>>() {
            @Override
            public void onChanged(Resource<InsuranceClaim> resource) {
                handleClaimResult(resource);
            }

            // Null emissions are skipped; every other claim result goes to showClaimResult, which
            // decides whether the wizard ends.
            private void handleClaimResult(@Nullable final Resource<InsuranceClaim> resource) {
                if (resource != null) {
                    showClaimResult(resource);
                }
            }
        });

        // Called last in onCreate; the first step is built from the policy number in the launching
        // intent, not from a view model event.
        showChooseUnitStep();
    }

    /**
     * A loading state shows a dialog and stops; any other state first hides it. An error leaves
     * the wizard open behind an error dialog, while success sets RESULT_OK and finishes after the
     * transition. For example, a loading emission followed by a success shows the processing
     * dialog, then dismisses it, and the activity closes with RESULT_OK.
     */
    private void showClaimResult(Resource<InsuranceClaim> resource) {
        if (resource.isLoading()) {
            showLoadingDialog(R.string.processing_result);
            return;
        } else {
            hideLoadingDialog(); // hide loading if shown
        }

        if (resource.isError()) {
            showErrorDialog(resource.error);
            return;
        } else {
            setResult(RESULT_OK);
            ActivityCompat.finishAfterTransition(this);
        }
    }

    /**
     * Each step is tagged by its class's simple name and added to the back stack, so popping
     * returns to the previous step. The first step was committed without a back-stack entry and
     * stays underneath.
     */
    private void showStep(@NonNull final NavigationEvent event) {
        final RaiseClaimStepFragment stepFragment = createStepFragment(event);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, stepFragment, stepFragment.getClass().getSimpleName())
                .addToBackStack(null)
                .commit();
    }

    /**
     * Step names must match those the view model emits; any other name throws
     * IllegalArgumentException. The three single-choice steps share SingleChoiceStepFragment and
     * differ in title, step name, answer field and annotation type.
     */
    private RaiseClaimStepFragment createStepFragment(@NonNull NavigationEvent event) {
        // The first two single-choice steps use identical listeners: both send the choice to
        // selectOption, restore it from getCalloutType and use ClaimDescription.CalloutType. Only
        // the title and step name differ.
        if ("choose_problem_type".equals(event.getAction())) {
            return SingleChoiceStepFragment.newInstance(
                    R.string.insurance_claim_tracker_problem_type,
                    "choose_problem_type",
                    new SingleChoiceStepFragment.OnOptionSelectedListener() {
                        @Override
                        public void onOptionSelected(RaiseClaimWizardViewModel viewModel, RaiseClaimOption option) {
                            viewModel.selectOption(option);
                        }

                        @Override
                        public String getSelectedCode(ClaimDescription claimDescription) {
                            return claimDescription.getCalloutType();
                        }

                        @Override
                        public Class<? extends Annotation> getAnnotationType() {
                            return ClaimDescription.CalloutType.class;
                        }
                    }
            );
        } else if ("problem_details".equals(event.getAction())) {
            return ProblemDetailsStepFragment.newInstance();
        } else if ("choose_repair_type".equals(event.getAction())) {
            return SingleChoiceStepFragment.newInstance(
                    R.string.insurance_claim_form_select_repair,
                    "choose_repair_type",
                    new SingleChoiceStepFragment.OnOptionSelectedListener() {
                        @Override
                        public void onOptionSelected(RaiseClaimWizardViewModel viewModel, RaiseClaimOption option) {
                            viewModel.selectOption(option);
                        }

                        @Override
                        public String getSelectedCode(ClaimDescription claimDescription) {
                            return claimDescription.getCalloutType();
                        }

                        @Override
                        public Class<? extends Annotation> getAnnotationType() {
                            return ClaimDescription.CalloutType.class;
                        }
                    }
            );
        } else if ("repair_details".equals(event.getAction())) {
            return CompletedRepairDetailsStepFragment.newInstance();
        } else if ("request_repair".equals(event.getAction())) {
            // Unlike the other choice steps, this one sends the selection to selectRepairOption,
            // restores its answer from getRepairType and uses ClaimDescription.Category.
            return SingleChoiceStepFragment.newInstance(
              R.string.insurance_claim_tracker_claim_details_raise,
              "request_repair",
              new SingleChoiceStepFragment.OnOptionSelectedListener() {
                  @Override
                  public void onOptionSelected(RaiseClaimWizardViewModel viewModel, RaiseClaimOption option) {
                      viewModel.selectRepairOption(option);
                  }

                  @Override
                  public String getSelectedCode(ClaimDescription claimDescription) {
                      return claimDescription.getRepairType();
                  }

                  @Override
                  public Class<? extends Annotation> getAnnotationType() {
                      return ClaimDescription.Category.class;
                  }
              }
            );
        } else if ("geyser_pipe_repair_details".equals(event.getAction())) {
            // Both repair-details steps use RepairDetailsStepFragment and differ only in the
            // boolean passed to newInstance: false here, true for "different_repair_details".
            return RepairDetailsStepFragment.newInstance(false);
        } else if ("different_repair_details".equals(event.getAction())) {
            return RepairDetailsStepFragment.newInstance(true);
        } else if ("repair_description".equals(event.getAction())) {
            return RepairDescriptionStepFragment.newInstance();
        } else if ("user_details".equals(event.getAction())) {
            return UserDetailsStepFragment.newInstance();
        } else if ("summary".equals(event.getAction())) {
            return SummaryStepFragment.newInstance();
        } else {
            throw new IllegalArgumentException("Unknown step: " + event.getAction());
        }
    }

    private void showChooseUnitStep() {
        // Read with the literal "policy_number", the same string as
        // InsuranceClaimListActivity.INTENT_POLICY_NUMBER, and checked before any fragment is
        // built.
        final String policyNumber = getIntent().getStringExtra("policy_number");
        Preconditions.checkNotNull(policyNumber, "Required parameter policy_number missing");

        final FragmentManager fragmentManager = getSupportFragmentManager();
        final ChooseUnitStepFragment fragment = (ChooseUnitStepFragment) fragmentManager
                .findFragmentByTag(ChooseUnitStepFragment.class.getSimpleName());

        // If the manager already holds this step, as after recreation, nothing is committed, so
        // restored steps are not replaced by the first one. The commit adds no back-stack entry,
        // which makes this step the root that later step transactions pop back to.
        if (fragment == null) {
            final ChooseUnitStepFragment chooseUnitStepFragment =
                    ChooseUnitStepFragment.newInstance(policyNumber);

            fragmentManager.beginTransaction()
                    .replace(R.id.content, chooseUnitStepFragment, ChooseUnitStepFragment.class.getSimpleName())
                    .commit();
        }
    }

    /**
     * An error hides the dialog before showing the error, loading shows the dialog, and any other
     * state only hides it. This method neither sets a result nor finishes the activity.
     */
    private void handleSubmitResult(@NonNull final Resource<Void> statusResource) {
        if (statusResource.isError()) {
            hideLoadingDialog();
            showErrorDialog(statusResource.error);
        } else if (statusResource.isLoading()) {
            showLoadingDialog(R.string.submit_in_progress);
        } else {
            hideLoadingDialog();
        }
    }

    /**
     * Errors are passed around as string resource ids and shown under the tag "error_dialog".
     */
    private void showErrorDialog(@StringRes final int errorTextResId) {
        final ErrorDialogFragment errorFragment = ErrorDialogFragment.newInstance(errorTextResId);
        errorFragment.show(getSupportFragmentManager(), "error_dialog");
    }

    /**
     * Each call shows a new dialog under "dialog_loading", the tag that hideLoadingDialog looks
     * up.
     */
    public void showLoadingDialog(@StringRes int stringResId) {
        final LoadingDialogFragment loadingDialogFragment = LoadingDialogFragment.newInstance(getString(stringResId));
        loadingDialogFragment.show(getSupportFragmentManager(), "dialog_loading");
    }

    /**
     * Does nothing when no dialog is registered under the tag, so it can be called even when none
     * was shown.
     */
    public void hideLoadingDialog() {
        final LoadingDialogFragment loadingDialogFragment = (LoadingDialogFragment) getSupportFragmentManager().findFragmentByTag("dialog_loading");
        if (loadingDialogFragment != null) {
            loadingDialogFragment.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, with its request code, goes to the view model, which issued the requests
        // through the chooser requests observed in onCreate.
        viewModel.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Permission outcomes are handled by the view model as well.
        viewModel.handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // The view model adds its own state after the base class saves; onCreate reads it back
        // through restoreState.
        viewModel.saveState(outState);
    }

    @Override
    protected void navigateUp(@Nullable final Intent upIntent) {
        // The upIntent is not used; closing always finishes with fade_out_with_zoom, the same
        // animation getExitAnimation returns.
        TransitionUtil.finishWithTransition(this, R.anim.fade_out_with_zoom);
    }
}
