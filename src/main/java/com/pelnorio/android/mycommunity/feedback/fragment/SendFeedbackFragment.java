/*
 * Shows the feedback form bound to SendFeedbackViewModel, with a submit menu item enabled from the
 * view model's form-valid value. The view model is fetched in onCreate, which runs before
 * onViewCreated attaches three observers: one sets the body error on bodyLayout, one enables or
 * disables the submit item, and one follows the send. Pressing submit calls submitFeedback. The
 * resulting Resource first shows a loading dialog and hides the keyboard. Then it either hides the
 * dialog and shows an error, or hides it, navigates to the done action and finishes the activity.
 * The loading dialog is found again only through its fragment tag.
 */
package com.pelnorio.android.mycommunity.feedback.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.dialog.LoadingDialogFragment;
import com.pelnorio.android.mycommunity.core.framework.BaseFragment;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.core.util.LegacyContract;
import com.pelnorio.android.mycommunity.databinding.FragmentFeedbackBinding;
import com.pelnorio.android.mycommunity.feedback.viewModel.SendFeedbackViewModel;

public class SendFeedbackFragment extends BaseFragment {
  public static String TAG = "SendFeedbackFragment";

  private SendFeedbackViewModel viewModel;
  /**
   * Assigned in onPrepareOptionsMenu and null until then; the validity observer skips its update
   * while it is null.
   */
  private MenuItem menuItem;

  public static SendFeedbackFragment newInstance() {
    return new SendFeedbackFragment();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The cast requires the application to be MyCommunityApp; getActivity() is non-null here
    // because onCreate runs only after the fragment is attached.
    ViewModelProvider.Factory factory = ((MyCommunityApp) getActivity().getApplication()).getViewModelFactory("Feedback");
    // Scoped to this fragment, so after a configuration change the same view model comes back with
    // its form state instead of a new one.
    viewModel = ViewModelProviders.of(this, factory).get(SendFeedbackViewModel.class);
    // Without this call the framework skips onCreateOptionsMenu and onPrepareOptionsMenu, and no
    // submit item appears.
    setHasOptionsMenu(true);
  }

  @Override protected LegacyContract.ViewModel createViewModel() {
    return new LegacyContract.ViewModel();
  }

  @Override protected LegacyContract.Controller createSupervisingController() {
    return new LegacyContract.Controller();
  }

  @Override protected void onBindingCreated(ViewDataBinding binding) {
    // The binding argument is not used; getBinding casts the inherited binding field instead, and
    // handing over the view model lets the layout's data-binding expressions reach it.
    getBinding().setViewModel(viewModel);
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    // R.menu.submit must contain action_submit, since onPrepareOptionsMenu and
    // onOptionsItemSelected look the item up by that id.
    inflater.inflate(R.menu.submit, menu);
  }

  @Override public void onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The item follows the form's validity, also when the menu is prepared again.
    menuItem = menu.findItem(R.id.action_submit);
    // Boolean.TRUE.equals treats null as false: before any field has changed, formValid holds
    // null, so the item starts disabled.
    menuItem.setEnabled(Boolean.TRUE.equals(viewModel.getFormValidLiveData().getValue()));
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (R.id.action_submit == item.getItemId()) {
      // submitFeedback checks the form again and returns without sending if it fails, so an item
      // left enabled cannot send input that fails validation; returning true marks the item
      // handled.
      viewModel.submitFeedback();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // A non-null value is a string resource shown under the body, whose length it is about. A null
    // value clears the text and also turns the error display off.
    viewModel.getErrorLiveData().observe(this, new Observer<Integer>() {
      @Override public void onChanged(@Nullable Integer messageRes){
        showError(messageRes);
      }

      private void showError(@Nullable Integer messageRes) {
        if (null != messageRes) {
          getBinding().bodyLayout.setError(getString(messageRes));
        } else {
          getBinding().bodyLayout.setError(null);
          getBinding().bodyLayout.setErrorEnabled(false);
        }
      }
    });

    // Observing with the fragment as lifecycle owner delivers changes only while it is at least
    // started. Observing formValid also keeps the view model's mediator sources active, and that
    // is what makes validation and the body error run at all.
    viewModel.getFormValidLiveData().observe(this, new Observer<Boolean>() {
      @Override public void onChanged(Boolean aBoolean) {
        setSubmitEnabled(aBoolean);
      }

      private void setSubmitEnabled(Boolean aBoolean) {
        // A null validity value leaves the item in its current state. Before the menu is prepared
        // there is no item yet; onPrepareOptionsMenu then reads the value.
        if (null != aBoolean && null != menuItem) {
          menuItem.setEnabled(aBoolean);
        }
      }
    });

    // LiveData keeps its last value, so a new observer, for example after the fragment is
    // recreated, receives the latest send state again and handles it once more.
    viewModel.getSendResultLiveData().observe(this, new Observer<Resource<Void>>() {
      @Override public void onChanged(Resource<Void> voidResource) {
        onResourceChanged(voidResource);
      }

      private void onResourceChanged(Resource<Void> voidResource) {
        if (null != voidResource) {
          handleResource(voidResource);
        }
      }
    });
  }

  /**
   * Loading shows the dialog and hides the keyboard. Any other state hides the dialog; then an
   * error resource goes to showError, and every non-error one counts as success. For example,
   * Resource.success(null) from the view model finishes the screen.
   */
  private void handleResource(Resource<Void> voidResource) {
    if (voidResource.isLoading()) {
      showLoading();
      hideKeyboard();
    } else {
      hideLoading();
      if (voidResource.isError()) {
        // This is the fragment's own showError, not the private helper in the error observer; it
        // receives the resource's error value, which in the view model's error case is a string
        // resource id.
        showError(voidResource.error);
      } else {
        finishWithResult();
      }
    }
  }

  @Override public void showLoading() {
    // The dialog is built before the tag check, so when one is already showing, this new one is
    // discarded unused.
    LoadingDialogFragment loadingDialogFragment =
        LoadingDialogFragment.newInstance(getString(R.string.feedback_sending));
    FragmentManager fragmentManager = getFragmentManager();
    // The "dialog_loading" tag must match the lookup in hideLoading, or the dialog is never
    // dismissed. One already there, e.g. restored after a rotation, is kept and no second added.
    if (null == fragmentManager.findFragmentByTag("dialog_loading")) {
      loadingDialogFragment.show(fragmentManager, "dialog_loading");
    }
  }

  @Override public void hideLoading() {
    FragmentManager fragmentManager = getFragmentManager();
    Fragment loadingDialog =
        fragmentManager.findFragmentByTag("dialog_loading");
    // With nothing under the tag this does nothing, so hiding without a prior show is a no-op;
    // whatever is found is cast to LoadingDialogFragment.
    if (null != loadingDialog) {
      ((LoadingDialogFragment) loadingDialog).dismiss();
    }
  }

  private void finishWithResult() {
    // The done action is requested before the activity is finished.
    navigate("com.pelnorio.android.mycommunity.action.send.feedback.done", null);
    getActivity().finish();
  }

  @Override public void hideKeyboard() {
    InputMethodManager imm =
        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    // The token comes from the activity's root view, so the keyboard is hidden whichever field has
    // focus; flag 0 asks for no special hide behaviour.
    imm.hideSoftInputFromWindow(
        getActivity().getWindow().getDecorView().getRootView().getWindowToken(), 0);
  }

  /**
   * The cast holds because getLayoutId returns fragment_feedback, whose generated binding class is
   * FragmentFeedbackBinding; changing the layout means changing this type too.
   */
  private FragmentFeedbackBinding getBinding() {
    return (FragmentFeedbackBinding) binding;
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_feedback;
  }
}
