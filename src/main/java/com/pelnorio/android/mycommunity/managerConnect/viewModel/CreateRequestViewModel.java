/*
 * Holds the state of the new-request form. On refresh it loads the request types and the
 * property's locations; it tracks the chosen type, sub-type, location and description, and hands
 * image picking and thumbnails to an UploadDelegate. Choosing a type replaces the offered
 * sub-types and clears the chosen one, and submitting stays enabled only while a type is set and
 * the description holds non-blank text. Submit builds text parts from the session and the form,
 * turns the picked image URIs into parts on the IO scheduler, and reports loading, success or
 * error through a one-shot event.
 */
package com.pelnorio.android.mycommunity.managerConnect.viewModel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseViewModel;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.core.framework.SingleLiveEvent;
import com.pelnorio.android.mycommunity.core.upload.viewModel.UploadDelegate;
import com.pelnorio.android.mycommunity.data.entity.RequestLocation;
import com.pelnorio.android.mycommunity.data.entity.RequestSubType;
import com.pelnorio.android.mycommunity.data.entity.RequestTypeWithSubTypes;
import com.pelnorio.android.mycommunity.managerConnect.RequestService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The new-request form: type, sub-type, location, description and photos, sent as one multipart
 * request.
 */
public class CreateRequestViewModel extends BaseViewModel {

    private final RequestService service;
    private final MutableLiveData<Resource<List<RequestTypeWithSubTypes>>> requestTypes = new MutableLiveData<>();
    private final MutableLiveData<List<RequestSubType>> subTypes = new MutableLiveData<>();
    private final MutableLiveData<Resource<List<RequestLocation>>> locations = new MutableLiveData<>();
    private final MutableLiveData<Boolean> submitEnabled = new MutableLiveData<>();
    private final SingleLiveEvent<Resource<Void>> actionResult = new SingleLiveEvent<>();
    private final UploadDelegate uploadDelegate = new UploadDelegate(1, "image/*");
    private RequestTypeWithSubTypes type;
    private RequestSubType subType;
    private RequestLocation location;
    /**
     * Starts empty rather than null, so updateSubmitEnabled can trim it before any text is
     * entered.
     */
    private String description = "";

    public CreateRequestViewModel(Application application, RequestService service) {
        super(application);
        this.service = service;
    }

    public void refresh() {
        // Both loads run on the IO scheduler and publish on the main thread. A failure becomes a
        // generic error resource, not a thrown exception.
        addDisposable(service.getRequestTypes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> requestTypes.setValue(Resource.success(list)),
                        throwable -> requestTypes.setValue(Resource.error(R.string.error_message_generic))));
        addDisposable(service.getLocations(((MyCommunityApp) getApplication()).getSession().getPropertyId().getPropertyRefId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> locations.setValue(Resource.success(list.isEmpty() ? null : list)),
                        throwable -> locations.setValue(Resource.error(R.string.error_message_generic))));
    }

    public void selectType(RequestTypeWithSubTypes type) {
        this.type = type;
        // Sub-types belong to a type, so the old choice is dropped. A type whose sub-types are
        // null publishes an empty list.
        subType = null;
        subTypes.setValue(type.getSubTypes() != null ? type.getSubTypes() : Collections.<RequestSubType>emptyList());
        updateSubmitEnabled();
    }

    public void selectSubType(RequestSubType subType) {
        // Sub-type and location are optional, so changing them leaves submitEnabled alone.
        this.subType = subType;
    }

    public void selectLocation(RequestLocation location) {
        this.location = location;
    }

    public void setDescription(String description) {
        this.description = description;
        updateSubmitEnabled();
    }

    private void updateSubmitEnabled() {
        // For example, a chosen type with the description "  " stays disabled, because trimming
        // leaves it empty.
        submitEnabled.setValue(type != null && !description.trim().isEmpty());
    }

    public void pickImage(Context context) {
        // The context is not used here. Browsing is left to the upload delegate, which exposes its
        // chooser request through getChooserRequest.
        uploadDelegate.browse();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        uploadDelegate.handleActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void removeThumbnail(Uri uri) {
        uploadDelegate.remove(uri);
    }

    public void submit() {
        // Loading is published before any fields or parts are built, so the screen can react
        // before the upload starts.
        actionResult.setValue(Resource.loading());
        final Map<String, RequestBody> fields = new HashMap<>();
        fields.put("propertyId", text(String.valueOf(((MyCommunityApp) getApplication()).getSession().getPropertyId().getPropertyRefId())));
        fields.put("author", text(((MyCommunityApp) getApplication()).getSession().getUserId()));
        fields.put("status", text("NEW"));
        // Precondition: a type must be chosen, as submitEnabled requires, because its id is read
        // directly here.
        fields.put("typeId", text(String.valueOf(type.getId())));
        fields.put("description", text(description));
        if (subType != null) {
            fields.put("subTypeId", text(String.valueOf(subType.getId())));
        }
        if (location != null) {
            fields.put("locationId", text(String.valueOf(location.getId())));
        }
        // The URI list is read now on the calling thread. The parts are built inside defer, so the
        // file reads happen on the IO scheduler when the Completable is subscribed.
        final List<Uri> uris = uploadDelegate.getUris().getValue();
        addDisposable(Completable.defer(() -> {
            List<MultipartBody.Part> images = new ArrayList<>();
            for (Uri uri : uris) {
                images.add(uploadDelegate.createPart(getApplication(), "images", uri));
            }
            return service.createRequest(fields, images);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> actionResult.setValue(Resource.success(null)),
                        throwable -> actionResult.setValue(Resource.error(R.string.error_message_generic))));
    }

    /**
     * Every scalar field is sent as a text/plain part, so ids are turned into strings first.
     */
    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * Only the picked images are saved here; the chosen type, location and description are not
     * kept by this method.
     */
    public void saveState(Bundle outState) {
        uploadDelegate.saveState(outState);
    }

    public void restoreState(Bundle savedState) {
        uploadDelegate.restoreState(savedState);
    }

    public LiveData<Resource<List<RequestTypeWithSubTypes>>> getRequestTypes() {
        return requestTypes;
    }

    public LiveData<List<RequestSubType>> getSubTypes() {
        return subTypes;
    }

    public LiveData<Resource<List<RequestLocation>>> getLocations() {
        return locations;
    }

    public LiveData<Boolean> getSubmitEnabled() {
        return submitEnabled;
    }

    public LiveData<Resource<Void>> getActionResult() {
        return actionResult;
    }

    public LiveData<Resource<UploadDelegate.ChooserRequest>> getChooserRequest() {
        return uploadDelegate.getChooserRequests();
    }

    public LiveData<List<Uri>> getThumbnails() {
        return uploadDelegate.getUris();
    }
}
