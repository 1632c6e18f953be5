/*
 * Edits an existing request comment passed in as a fragment argument. onCreate hands the comment
 * to EditRequestCommentViewModel and gives that view model to the layout's binding. The text field
 * is filled once from the view model's text. The save item's enabled state is applied both when
 * the menu is created and on every change. The save result drives the loading dialog and an error
 * message, or ends the screen with RESULT_OK.
 */
package com.pelnorio.android.mycommunity.managerConnect.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.dialog.LoadingDialogFragment;
import com.pelnorio.android.mycommunity.core.framework.BaseFragment;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.core.framework.SupervisingController;
import com.pelnorio.android.mycommunity.core.framework.ViewModel;
import com.pelnorio.android.mycommunity.core.util.LegacyContract;
import com.pelnorio.android.mycommunity.core.util.Preconditions;
import com.pelnorio.android.mycommunity.data.entity.RequestComment;
import com.pelnorio.android.mycommunity.databinding.FragmentEditRequestCommentBinding;
import com.pelnorio.android.mycommunity.managerConnect.viewModel.EditRequestCommentViewModel;

public class EditRequestCommentFragment extends BaseFragment {

    private EditRequestCommentViewModel viewModel;
    private MenuItem saveMenuItem;

    /**
     * Stores the comment as a Parcelable under "param_comment"; onCreate reads the same key and
     * checks that it is present.
     */
    public static EditRequestCommentFragment newInstance(RequestComment comment) {
        Bundle args = new Bundle();
        args.putParcelable("param_comment", comment);

        EditRequestCommentFragment fragment = new EditRequestCommentFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected SupervisingController createSupervisingController() {
        return createController();
    }

    @Override
    protected ViewModel createViewModel() {
        return createLegacyViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RequestComment comment = getArguments().getParcelable("param_comment");

        Preconditions.checkNotNull(comment, "Missing required parameter comment");

        viewModel = ViewModelProviders.of(this, ((MyCommunityApp) getActivity().getApplication()).getViewModelFactory(
            "ManagerConnect")).get(EditRequestCommentViewModel.class);
        // Runs on every onCreate, so after recreation the view model receives the argument comment
        // again.
        viewModel.setComment(comment);
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_request_comment;
    }

    @Override
    protected void onBindingCreated(ViewDataBinding binding) {
        // Hands the view model to the layout's binding variable.
        getBinding().setViewModel(viewModel);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The observer removes itself after the first value. Later changes to the view model's
        // text therefore never call setText again and replace what the user has typed.
        viewModel.getText().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String text) {
                getBinding().descriptionEdit.setText(text);
                viewModel.getText().removeObserver(this);
            }
        });

        // saveMenuItem is null until onCreateOptionsMenu, so values that arrive earlier are picked
        // up there instead.
        viewModel.getSaveEnabled().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean enabled) {
                if (enabled != null && saveMenuItem != null) {
                    saveMenuItem.setEnabled(enabled);
                }
            }
        });

        viewModel.getResult().observe(this, new Observer<Resource<Void>>() {
            @Override
            public void onChanged(Resource<Void> result) {
                if (result != null) {
                    handleSaveResult(result);
                }
            }
        });
    }

    /**
     * Loading shows the dialog. Error hides it and shows the message. Success hides it and
     * finishes the host activity with RESULT_OK.
     */
    private void handleSaveResult(Resource<Void> result) {
        if (result.isLoading()) {
            showLoading();
        } else if (result.isError()) {
            hideLoading();
            showError(result.error);
        } else {
            hideLoading();
            finishWithResult();
        }
    }

    protected LegacyContract.ViewModel createLegacyViewModel() {
        return new LegacyContract.ViewModel();
    }

    protected LegacyContract.Controller createController() {
        return new LegacyContract.Controller();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_submit_only, menu);

        saveMenuItem = menu.findItem(R.id.action_save);

        // A null value leaves the item in the state given by the menu resource.
        Boolean saveEnabled = viewModel.getSaveEnabled().getValue();

        if (saveEnabled != null) {
            saveMenuItem.setEnabled(saveEnabled);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Only the save item is handled here; any other item goes to the superclass.
            case R.id.action_save:
                viewModel.save();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoading() {
        // Uses the same "dialog_loading" tag that hideLoading looks up. A dialog restored after a
        // configuration change is kept rather than joined by a second one.
        if (getFragmentManager().findFragmentByTag("dialog_loading") == null) {
            LoadingDialogFragment.newInstance(getString(R.string.progress_loading))
                .show(getFragmentManager(), "dialog_loading");
        }
    }

    @Override
    public void hideLoading() {
        LoadingDialogFragment fragment = (LoadingDialogFragment) getFragmentManager().findFragmentByTag("dialog_loading");

        if (fragment != null) {
            fragment.dismiss();
        }
    }

    /**
     * Sets RESULT_OK for an activity that started this one for a result, then closes the host
     * activity.
     */
    private void finishWithResult() {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    /**
     * Casts the BaseFragment binding to this layout's generated binding class.
     */
    private FragmentEditRequestCommentBinding getBinding() {
        return (FragmentEditRequestCommentBinding) binding;
    }

}
