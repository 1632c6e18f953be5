/*
 * Lets the user build a request by picking a type, subtype and location from three spinners,
 * typing a description and attaching images, then submitting it. Each widget event goes straight
 * to CreateRequestViewModel. The LiveData observers registered in onViewCreated push the view
 * model's state back into the adapters, the submit menu item and the dialogs. The submit item's
 * enabled state is read when the menu is created and again on every change, because either can
 * happen first. A successful submit, or pressing the button of the too-many-requests dialog, sets
 * RESULT_OK and finishes the host activity.
 */
package com.pelnorio.android.mycommunity.managerConnect.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.adapter.LabeledNomenclatureAdapter;
import com.pelnorio.android.mycommunity.core.dialog.ClickableErrorDialogFragment;
import com.pelnorio.android.mycommunity.core.dialog.LoadingDialogFragment;
import com.pelnorio.android.mycommunity.core.framework.BaseFragment;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.core.framework.SupervisingController;
import com.pelnorio.android.mycommunity.core.framework.ViewModel;
import com.pelnorio.android.mycommunity.core.upload.adapter.ThumbnailAdapter;
import com.pelnorio.android.mycommunity.core.upload.viewModel.UploadDelegate;
import com.pelnorio.android.mycommunity.core.util.LegacyContract;
import com.pelnorio.android.mycommunity.core.widget.TextWatcherAdapter;
import com.pelnorio.android.mycommunity.data.entity.RequestLocation;
import com.pelnorio.android.mycommunity.data.entity.RequestSubType;
import com.pelnorio.android.mycommunity.data.entity.RequestTypeWithSubTypes;
import com.pelnorio.android.mycommunity.databinding.FragmentCreateRequestBinding;
import com.pelnorio.android.mycommunity.managerConnect.viewModel.CreateRequestViewModel;

import java.util.List;

public class CreateRequestFragment extends BaseFragment {

    /**
     * Set in onCreate from the application's "ManagerConnect" factory; every listener and observer
     * below calls into it.
     */
    private CreateRequestViewModel viewModel;

    private LabeledNomenclatureAdapter<RequestTypeWithSubTypes> typeAdapter;
    private LabeledNomenclatureAdapter<RequestSubType> subTypeAdapter;
    private LabeledNomenclatureAdapter<RequestLocation> locationAdapter;
    private ThumbnailAdapter thumbnailAdapter;

    /**
     * Null until onCreateOptionsMenu runs, which is why the submit-enabled observer checks it
     * before use.
     */
    private MenuItem submitMenuItem;

    /**
     * Shared by all three spinners. It hides the keyboard on touch and returns false, so the
     * spinner still receives the touch and opens as usual.
     */
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event) {
            hideKeyboard();
            return false;
        }
    };

    public static CreateRequestFragment newInstance() {
        return new CreateRequestFragment();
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

        // The cast assumes the application object is a MyCommunityApp. Scoping the provider to
        // this fragment gives back the same view model instance for as long as this fragment's
        // ViewModelStore lives, including across configuration changes.
        viewModel = ViewModelProviders.of(this, ((MyCommunityApp) getActivity().getApplication()).getViewModelFactory(
            "ManagerConnect")).get(CreateRequestViewModel.class);

        // Without this call the framework never calls onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_request;
    }

    @Override
    protected void setupViews(View view) {
        typeAdapter = new LabeledNomenclatureAdapter<>(R.string.create_request_type_hint);
        getBinding().typeSpinner.setAdapter(typeAdapter);
        getBinding().typeSpinner.setOnTouchListener(touchListener);
        getBinding().typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.selectType((RequestTypeWithSubTypes) parent.getItemAtPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        subTypeAdapter = new LabeledNomenclatureAdapter<>(R.string.create_request_subtype_hint);
        getBinding().subTypeSpinner.setAdapter(subTypeAdapter);
        getBinding().subTypeSpinner.setOnTouchListener(touchListener);
        getBinding().subTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.selectSubType((RequestSubType) parent.getItemAtPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        locationAdapter = new LabeledNomenclatureAdapter<>(R.string.create_request_location_hint);
        getBinding().locationSpinner.setAdapter(locationAdapter);
        getBinding().locationSpinner.setOnTouchListener(touchListener);
        getBinding().locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.selectLocation((RequestLocation) parent.getItemAtPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Every edit sends the whole current text, so the view model holds the latest description
        // without reading the field on submit.
        getBinding().descriptionEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                viewModel.setDescription(editable.toString());
            }
        });

        thumbnailAdapter = new ThumbnailAdapter();
        // Deleting only informs the view model. The adapter's list changes when the thumbnails
        // observer below delivers the new list.
        thumbnailAdapter.setOnThumbnailDeletedListener(new ThumbnailAdapter.OnThumbnailDeletedListener() {
            @Override
            public void onThumbnailDeleted(Uri imageUri) {
                viewModel.removeThumbnail(imageUri);
            }
        });
        // Thumbnails scroll as one horizontal, non-reversed strip.
        getBinding().thumbnailsLayout.recycler.setLayoutManager(new LinearLayoutManager(getContext(),
            LinearLayoutManager.HORIZONTAL, false));
        getBinding().thumbnailsLayout.recycler.setAdapter(thumbnailAdapter);

        // Only the description hint depends on the session role; the rest of the form is identical
        // for managers and residents.
        if (getSession().isUserManager()) {
            getBinding().descriptionEdit.setHint(R.string.request_description_hint_manager);
        } else {
            getBinding().descriptionEdit.setHint(R.string.request_description_hint_resident);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Null resources are ignored; updateRequestTypes splits the loading, error and data
        // states.
        viewModel.getRequestTypes().observe(this, new Observer<Resource<List<RequestTypeWithSubTypes>>>() {
            @Override
            public void onChanged(Resource<List<RequestTypeWithSubTypes>> resource) {
                if (resource != null) {
                    updateRequestTypes(resource);
                }
            }
        });

        viewModel.getSubTypes().observe(this, new Observer<List<RequestSubType>>() {
            @Override
            public void onChanged(List<RequestSubType> subTypes) {
                // For an empty list the spinner is moved back to position 0 before the adapter is
                // handed the empty list.
                if (subTypes.isEmpty()) {
                    getBinding().subTypeSpinner.setSelection(0);
                }
                subTypeAdapter.setItems(subTypes);
            }
        });

        viewModel.getLocations().observe(this, new Observer<Resource<List<RequestLocation>>>() {
            @Override
            public void onChanged(Resource<List<RequestLocation>> resource) {
                if (resource != null) {
                    updateLocations(resource);
                }
            }
        });

        // The menu may not exist yet when a value arrives. onCreateOptionsMenu covers that order
        // by reading the current value itself.
        viewModel.getSubmitEnabled().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean enabled) {
                if (enabled != null && submitMenuItem != null) {
                    submitMenuItem.setEnabled(enabled);
                }
            }
        });

        viewModel.getActionResult().observe(this, new Observer<Resource<Void>>() {
            @Override
            public void onChanged(Resource<Void> result) {
                if (result != null) {
                    handleActionResult(result);
                }
            }
        });

        // The view model asks for a chooser through this LiveData, and the fragment launches it.
        // The answer then comes back through onActivityResult, which forwards it to the view
        // model.
        viewModel.getChooserRequest().observe(this, new Observer<Resource<UploadDelegate.ChooserRequest>>() {
            @Override
            public void onChanged(Resource<UploadDelegate.ChooserRequest> request) {
                if (request != null) {
                    handleChooserRequest(request);
                }
            }
        });

        viewModel.getThumbnails().observe(this, new Observer<List<Uri>>() {
            @Override
            public void onChanged(List<Uri> thumbnails) {
                thumbnailAdapter.setItems(thumbnails);
            }
        });
    }

    /**
     * An error shows its message resource. Otherwise the chooser intent is started with the
     * request code supplied by the view model.
     */
    private void handleChooserRequest(Resource<UploadDelegate.ChooserRequest> request) {
        if (request.isError()) {
            showError(request.error);
        } else {
            startActivityForResult(request.data.intent, request.data.requestCode);
        }
    }

    /**
     * Loading shows the progress dialog, and every other state hides it first. The
     * too-many-requests error gets a dialog whose button finishes the screen, other errors go to
     * showError, and success finishes with RESULT_OK.
     */
    private void handleActionResult(Resource<Void> result) {
        if (result.isLoading()) {
            showLoading();
        } else {
            hideLoading();

            if (result.isError()) {
                // Matches on the error's string resource id, so this branch runs only when the
                // view model reports exactly that resource.
                if (R.string.error_create_request_too_many == result.error) {
                    showErrorDialog();
                } else {
                    showError(result.error);
                }
            } else {
                finishWithResult();
            }
        }
    }

    /**
     * The loading state changes nothing. A success whose data is null hides the location spinner
     * entirely. A list, even an empty one, fills the adapter and makes the spinner visible.
     */
    private void updateLocations(Resource<List<RequestLocation>> resource) {
        if (resource.isLoading()) {

        } else if (resource.isError()) {
            showError(resource.error);
        } else {
            if (null == resource.data) {
                getBinding().locationSpinner.setVisibility(View.GONE);
            } else {
                locationAdapter.setItems(resource.data);
                getBinding().locationSpinner.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Unlike updateLocations, a success passes its data to the adapter even when it is null, and
     * the spinner is never hidden.
     */
    private void updateRequestTypes(Resource<List<RequestTypeWithSubTypes>> resource) {
        if (resource.isLoading()) {

        } else if (resource.isError()) {
            showError(resource.error);
        } else {
            typeAdapter.setItems(resource.data);
        }
    }

    /**
     * Returned from createViewModel, and createController below from createSupervisingController,
     * to satisfy BaseFragment.
     */
    protected LegacyContract.ViewModel createLegacyViewModel() {
        return new LegacyContract.ViewModel();
    }

    protected LegacyContract.Controller createController() {
        return new LegacyContract.Controller();
    }

    @Override
    protected void onBindingCreated(ViewDataBinding binding) {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Both menu resources are inflated into the same menu, so submit and image picking appear
        // together.
        inflater.inflate(R.menu.menu_submit, menu);
        inflater.inflate(R.menu.menu_image_picker, menu);

        submitMenuItem = menu.findItem(R.id.action_submit);
        // Any value other than a stored TRUE, including null before the view model has set one,
        // leaves submit disabled.
        submitMenuItem.setEnabled(Boolean.TRUE.equals(viewModel.getSubmitEnabled().getValue()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Submit is consumed here and returns true. Image picking asks the view model and then
        // falls through, so the superclass result is returned for it.
        switch (item.getItemId()) {
            case R.id.action_submit:
                viewModel.submit();
                return true;
            case R.id.action_pick_image:
                viewModel.pickImage(getContext());
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including the return from an image chooser started by this screen.
        viewModel.refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All results are forwarded whatever their request code, because the request codes come
        // from the view model's ChooserRequest.
        viewModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results go to the view model in the same way, since the view model is the
        // component that handles them.
        viewModel.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void restoreState(Bundle savedState) {
        // Pairs with saveState in onSaveInstanceState; the view model reads back what it wrote
        // into the bundle.
        viewModel.restoreState(savedState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        viewModel.saveState(outState);
    }

    /**
     * RESULT_OK tells an activity that started this one for a result that the flow ended, then the
     * host activity closes.
     */
    private void finishWithResult() {
        Activity activity = getActivity();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void showLoading() {
        // The "dialog_loading" tag is the one hideLoading searches for. No check for an existing
        // dialog is made before showing a new one.
        LoadingDialogFragment.newInstance(getString(R.string.create_request_progress_creating))
            .show(getFragmentManager(), "dialog_loading");
    }

    @Override
    public void hideLoading() {
        // If no dialog with the tag is found, nothing happens.
        LoadingDialogFragment fragment = (LoadingDialogFragment) getFragmentManager().findFragmentByTag("dialog_loading");

        if (fragment != null) {
            fragment.dismiss();
        }
    }

    /**
     * The button reports RESULT_OK and finishes, the same as a successful submit, so the caller
     * cannot tell the two cases apart by result code.
     */
    public void showErrorDialog() {
        ClickableErrorDialogFragment.newInstance(R.string.error_create_request_too_many, R.string.error_dialog_button,
            new ClickableErrorDialogFragment.ClickableErrorButtonListener() {
                @Override
                public void onButtonClick() {
                    finishWithResult();
                }
            }).show(getFragmentManager(), ClickableErrorDialogFragment.TAG);
    }

    /**
     * binding comes from BaseFragment and is cast to this layout's generated binding class.
     */
    private FragmentCreateRequestBinding getBinding() {
        return (FragmentCreateRequestBinding) binding;
    }

}
