/*
 * Shows a change-password form for the account behind an access token, backed by a
 * ChangePasswordViewModel taken from the application's "Authentication" factory. newInstance
 * stores the token and a LoginPayload as arguments, and onCreate reads them back. Both the button
 * and the Go action on the answer field submit the form through changePassword. onViewCreated
 * attaches observers that copy field errors, secret-question visibility and two request results
 * into the layout, then starts loading the secret questions. Loading-dialog requests are sent with
 * sendMessage and carried out in handleMessage. On success the activity ends with RESULT_OK and
 * the payload, now holding the new password.
 */
package com.pelnorio.android.mycommunity.auth.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.auth.payload.LoginPayload;
import com.pelnorio.android.mycommunity.auth.payload.SecretQuestionPayload;
import com.pelnorio.android.mycommunity.auth.viewModel.ChangePasswordViewModel;
import com.pelnorio.android.mycommunity.core.adapter.LabeledNomenclatureAdapter;
import com.pelnorio.android.mycommunity.core.dialog.LoadingDialogFragment;
import com.pelnorio.android.mycommunity.core.framework.BaseFragment;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.core.util.LegacyContract;
import com.pelnorio.android.mycommunity.databinding.FragmentChangePasswordBinding;

import java.util.List;

public class ChangePasswordFragment extends BaseFragment {

    // Handler message codes; arg1 carries the dialog text resource
    private static final int MSG_SHOW_LOADING_DIALOG = 10;
    private static final int MSG_HIDE_LOADING_DIALOG = 11;

    /**
     * Read from the arguments in onCreate and passed to both view-model requests made here,
     * loading the questions and changing the password.
     */
    private String accessToken;
    /**
     * Comes from the arguments; finishWithPayload sets its password and returns it to the calling
     * activity.
     */
    private LoginPayload loginPayload;
    private ChangePasswordViewModel viewModel;
    /**
     * Created in setupViews with the prompt string resource, and filled by handleSecretQuestions
     * once the questions arrive.
     */
    private LabeledNomenclatureAdapter<SecretQuestionPayload> secretQuestionAdapter;

    /**
     * Both values go into the argument bundle, so they come back with the fragment when Android
     * recreates it, and onCreate reads them under the same keys.
     */
    public static ChangePasswordFragment newInstance(String accessToken, LoginPayload loginPayload) {
        ChangePasswordFragment f = new ChangePasswordFragment();

        Bundle args = new Bundle();
        args.putString("access_token", accessToken);
        args.putParcelable("login_payload", loginPayload);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // getArguments() is non-null only when the fragment was built through newInstance; a
        // fragment built any other way fails here.
        accessToken = getArguments().getString("access_token");
        loginPayload = getArguments().getParcelable("login_payload");

        // The cast requires the activity's application to be MyCommunityApp, which supplies the
        // factory under the "Authentication" key.
        ViewModelProvider.Factory viewModelFactory =
                ((MyCommunityApp) requireActivity().getApplication()).getViewModelFactory("Authentication");
        // Scoped to this fragment, so the same view model and its pending results outlive a
        // configuration change.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ChangePasswordViewModel.class);
    }

    /**
     * Returns a new, empty instance; the form's state lives in the ChangePasswordViewModel field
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

    @Override
    protected void setupViews(View contentView) {
        super.setupViews(contentView);

        // Go on the answer field submits just like the button; returning true consumes the action,
        // and any other action falls through to default handling.
        getBinding().answerInput.setOnEditorActionListener(
                new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(
                            TextView textView, int actionId, KeyEvent keyEvent) {
                        if (actionId == EditorInfo.IME_ACTION_GO) {
                            viewModel.changePassword(accessToken);
                            return true;
                        }

                        return false;
                    }
                });

        getBinding().changePasswordButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewModel.changePassword(accessToken);
                    }
                });

        secretQuestionAdapter = new LabeledNomenclatureAdapter<>(R.string.secret_question_prompt);
        getBinding().secretQuestionSpinner.setAdapter(secretQuestionAdapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);

        // null clears the field error; any other value is looked up and shown. The
        // other error observers below follow the same rule.
        viewModel.getCurrentPasswordError().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable final Integer error) {
                if (error == null) {
                    getBinding().currentPasswordLayout.setError(null);
                } else {
                    getBinding().currentPasswordLayout.setError(getString(error));
                }
            }
        });

        viewModel.getNewPasswordError().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable final Integer error) {
                if (error == null) {
                    getBinding().newPasswordLayout.setError(null);
                } else {
                    getBinding().newPasswordLayout.setError(getString(error));
                }
            }
        });

        viewModel.getConfirmPasswordError().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable final Integer error) {
                if (error == null) {
                    getBinding().confirmPasswordLayout.setError(null);
                } else {
                    getBinding().confirmPasswordLayout.setError(getString(error));
                }
            }
        });

        // True shows the secret-question block, and false hides it with GONE so it takes no space
        // in the layout.
        viewModel.getSecretQuestionMissing().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable final Boolean visible) {
                if (visible) {
                    getBinding().secretQuestionContainer.setVisibility(View.VISIBLE);
                } else {
                    getBinding().secretQuestionContainer.setVisibility(View.GONE);
                }
            }
        });

        viewModel.getAnswerError().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable final Integer error) {
                if (error == null) {
                    getBinding().answerLayout.setError(null);
                } else {
                    getBinding().answerLayout.setError(getString(error));
                }
            }
        });

        // Null results are ignored; every other state goes to handleChangePasswordResult.
        viewModel.getChangePasswordResult().observe(this, new Observer<Resource<Void>>() {
            @Override
            public void onChanged(@Nullable final Resource<Void> resetResource) {
                handleResetResult(resetResource);
            }

            private void handleResetResult(@Nullable Resource<Void> resource) {
                if (resource != null) {
                    handleChangePasswordResult(resource);
                }
            }
        });

        // Null results are ignored; every other state goes to handleSecretQuestions.
        viewModel.getSecretQuestionsResult().observe(this, new Observer<Resource<List<SecretQuestionPayload>>>() {
            @Override
            public void onChanged(@Nullable final Resource<List<SecretQuestionPayload>> questionsResource) {
                handleSecretQuestionsResult(questionsResource);
            }

            private void handleSecretQuestionsResult(@Nullable Resource<List<SecretQuestionPayload>> resource) {
                if (resource != null) {
                    handleSecretQuestions(resource);
                }
            }
        });

        // The answer field is shown only while a question is selected; null hides it again.
        viewModel.getSelectedSecretQuestion().observe(this, new Observer<SecretQuestionPayload>() {
            @Override
            public void onChanged(@Nullable final SecretQuestionPayload question) {
                setQuestionVisible(question);
            }

            private void setQuestionVisible(@Nullable SecretQuestionPayload question) {
                if (question != null) {
                    getBinding().answerLayout.setVisibility(View.VISIBLE);
                } else {
                    getBinding().answerLayout.setVisibility(View.GONE);
                }
            }
        });

        // Runs on each onViewCreated, so the questions are requested again every time the view is
        // recreated.
        viewModel.loadSecretQuestions(accessToken);
    }

    /**
     * Loading shows the change-password dialog. Any settled state hides it first, then either
     * shows the error or finishes the activity. For example, a loading state followed by an error
     * state leaves the form open with the error shown.
     */
    private void handleChangePasswordResult(@NonNull final Resource<Void> resource) {
        if (resource.isLoading()) {
            showLoading();
        } else {
            hideLoading();
            if (resource.isError()) {
                showError(resource.error);
            } else {
                finishWithPayload();
            }
        }
    }

    /**
     * Uses the generic loading label rather than the change-password text. On success,
     * resource.data becomes the spinner's items.
     */
    private void handleSecretQuestions(@NonNull Resource<List<SecretQuestionPayload>> resource) {
        if (resource.isLoading()) {
            sendMessage(MSG_SHOW_LOADING_DIALOG, R.string.label_loading, 0, null);
        } else {
            sendMessage(MSG_HIDE_LOADING_DIALOG, 0, 0, null);
            if (resource.isError()) {
                showError(resource.error);
            } else {
                secretQuestionAdapter.setItems(resource.data);
            }
        }
    }

    /**
     * super receives every message first; only the two loading codes are acted on here, and any
     * other code is ignored.
     */
    @Override
    protected void handleMessage(Message message) {
        super.handleMessage(message);

        switch (message.what) {
            case MSG_SHOW_LOADING_DIALOG:
                showLoadingDialog(message.arg1);
                break;

            case MSG_HIDE_LOADING_DIALOG:
                hideLoadingDialog();
                break;
        }
    }

    /**
     * The text resource travels in arg1, and handleMessage passes it to showLoadingDialog.
     */
    @Override
    public void showLoading() {
        sendMessage(MSG_SHOW_LOADING_DIALOG, R.string.loading_dialog_change_password, 0, null);
    }

    /**
     * The hide request takes the same handler route as the show request, so the two are handled in
     * the order they were sent.
     */
    @Override
    public void hideLoading() {
        sendMessage(MSG_HIDE_LOADING_DIALOG, 0, 0, null);
    }

    /**
     * An existing dialog under the tag is reused, so its text stays as the first show set it and
     * the message argument then has no effect. The dialog is only added when it is not added yet.
     */
    private void showLoadingDialog(int message) {
        LoadingDialogFragment fragment = findLoadingDialog();

        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance(getString(message));
        }
        if (!fragment.isAdded()) {
            fragment.show(getFragmentManager(), "dialog_loading");
        }
    }

    /**
     * When no dialog is under the tag this does nothing, so extra hide messages have no effect.
     */
    private void hideLoadingDialog() {
        LoadingDialogFragment fragment = findLoadingDialog();
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    /**
     * The tag must match the one used in showLoadingDialog, and any other fragment type under it
     * would fail the cast.
     */
    private LoadingDialogFragment findLoadingDialog() {
        return (LoadingDialogFragment) getFragmentManager().findFragmentByTag("dialog_loading");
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
        return R.layout.fragment_change_password;
    }

    /**
     * Sets RESULT_OK with the LoginPayload read from the arguments in onCreate, now holding the new
     * password, then ends the activity.
     */
    private void finishWithPayload() {
        loginPayload.setPassword(viewModel.getNewPassword());
        Activity activity = requireActivity();
        // The extra key must match the one the calling activity reads to get the payload back.
        activity.setResult(
                Activity.RESULT_OK,
                new Intent().putExtra("com.pelnorio.android.mycommunity.LOGIN_PAYLOAD", loginPayload));
        activity.finish();
    }

    /**
     * binding is the inherited field; the cast matches the class generated for
     * fragment_change_password.
     */
    private FragmentChangePasswordBinding getBinding() {
        return (FragmentChangePasswordBinding) binding;
    }
}
