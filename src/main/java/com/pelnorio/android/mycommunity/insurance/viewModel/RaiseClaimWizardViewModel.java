/*
 * Holds one ClaimDescription for the whole wizard and a map from step name to StepDelegate. The
 * delegate is looked up by the current step name that each fragment sets when shown. Every setter
 * writes into that object and calls update, which republishes it and recomputes Back visibility
 * and Next's label and enabled state. goNext emits navigation to the delegate's next step or, on
 * the summary, submits; goBack clears the step's answers and emits a finish event. Picked
 * attachments live in an UploadDelegate, whose state is saved and restored with the screen.
 */
package com.pelnorio.android.mycommunity.insurance.viewModel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.NavigationEvent;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.core.framework.SingleLiveEvent;
import com.pelnorio.android.mycommunity.core.upload.viewModel.UploadDelegate;
import com.pelnorio.android.mycommunity.data.entity.InsuranceClaim;
import com.pelnorio.android.mycommunity.data.plazaBeans.ClaimDescription;
import com.pelnorio.android.mycommunity.data.plazaBeans.FileMetaDataBean;
import com.pelnorio.android.mycommunity.data.plazaBeans.InsuranceClaimUnit;
import com.pelnorio.android.mycommunity.data.plazaBeans.RaiseClaimOption;
import com.pelnorio.android.mycommunity.insurance.service.InsuranceService;
import com.pelnorio.android.mycommunity.insurance.util.ClaimDescriptionSummaryUtil;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * The raise-claim wizard: the answers so far, the step showing and its delegate, which says when
 * the step is complete and which step follows. Next on the summary submits: the attachments are
 * uploaded, then the claim is raised with the summary as its description.
 */
public class RaiseClaimWizardViewModel extends InsuranceBaseViewModel {

    /**
     * isComplete enables Next, getNextStep names the step that Next navigates to, getOptions fills
     * the step's choice lists, and reset clears its answers when going back.
     */
    interface StepDelegate {
        boolean isComplete(ClaimDescription desc);
        String getNextStep(ClaimDescription desc);
        RaiseClaimOption[] getOptions(Context context, Class<? extends Annotation> clazz);
        void reset(ClaimDescription desc);
    }

    /**
     * Published as one object, so the label and enabled state always change together.
     */
    public static class NextButtonState {
        public final int labelResId;
        public final boolean enabled;

        NextButtonState(int labelResId, boolean enabled) {
            this.labelResId = labelResId;
            this.enabled = enabled;
        }
    }

    /**
     * The first step hides Back, and the summary turns Next into submit.
     */
    private static final String FIRST_STEP = "choose_unit_and_emergency";
    private static final String SUMMARY_STEP = "summary";

    /**
     * Keys are the step names that fragments pass to setCurrentStep. An unknown name makes
     * delegates.get return null, and update then throws.
     */
    private final Map<String, StepDelegate> delegates = new HashMap<>();
    /**
     * The single answer object for the whole wizard. Setters mutate it in place and the live data
     * below republishes this same instance.
     */
    private final ClaimDescription description = new ClaimDescription();
    /**
     * Starts out holding the description, so getValue is non-null before any update runs.
     */
    private final MutableLiveData<ClaimDescription> claimDescription = new MutableLiveData<>(description);
    private final MutableLiveData<Boolean> backButtonVisible = new MutableLiveData<>();
    private final MutableLiveData<NextButtonState> nextButtonState = new MutableLiveData<>();
    private final SingleLiveEvent<NavigationEvent> navigationEvents = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> finishEvents = new SingleLiveEvent<>();
    private final SingleLiveEvent<Resource<Void>> submitStatus = new SingleLiveEvent<>();
    private final SingleLiveEvent<Resource<InsuranceClaim>> claimResults = new SingleLiveEvent<>();
    private final MutableLiveData<List<InsuranceClaimUnit>> units = new MutableLiveData<>();
    private final UploadDelegate uploadDelegate = new UploadDelegate(1, "*/*");
    private String policyNumber;
    /**
     * Starts at the first step, so any update before a fragment names itself uses the unit-choice
     * delegate.
     */
    private String currentStep = FIRST_STEP;

    public RaiseClaimWizardViewModel(Application application, InsuranceService service) {
        super(application, service);
        delegates.put(FIRST_STEP, new ChooseUnitStepDelegate());
        delegates.put("choose_problem_type", new ChooseProblemTypeStepDelegate());
        delegates.put("problem_details", new ProblemDetailsStepDelegate());
        delegates.put("choose_repair_type", new ChooseRepairTypeStepDelegate());
        delegates.put("repair_details", new CompletedRepairDetailsStepDelegate());
        delegates.put("request_repair", new RequestRepairStepDelegate());
        delegates.put("geyser_pipe_repair_details", new GeyserLeakRepairDetailsStepDelegate());
        delegates.put("different_repair_details", new DifferentRepairDetailsStepDelegate());
        delegates.put("repair_description", new RepairDescriptionStepDelegate());
        delegates.put("user_details", new UserDetailsStepDelegate());
        delegates.put(SUMMARY_STEP, new SummaryStepDelegate());
    }

    /**
     * Only the upload delegate's state goes into the bundle; the answers held in description are
     * not saved here.
     */
    public void saveState(Bundle outState) {
        uploadDelegate.saveState(outState);
    }

    public void restoreState(Bundle savedState) {
        uploadDelegate.restoreState(savedState);
    }

    /**
     * Each step fragment names itself when it shows, also when the back stack brings it back.
     */
    public void setCurrentStep(String step) {
        currentStep = step;
        // update runs here so the buttons match the step now shown. After going back, for example,
        // the earlier step's completeness is recomputed.
        update();
    }

    /**
     * Publishes the answers, and the buttons as they follow from the step and its completeness.
     */
    private void update() {
        // setValue with the same instance still notifies observers, which is how in-place edits to
        // description reach the bound views.
        claimDescription.setValue(description);
        backButtonVisible.setValue(!FIRST_STEP.equals(currentStep));
        // Example: on summary with a complete description the button reads submit and is enabled;
        // on problem_details without a reference it reads next and is disabled.
        nextButtonState.setValue(new NextButtonState(SUMMARY_STEP.equals(currentStep) ? R.string.submit : R.string.next,
                delegates.get(currentStep).isComplete(description)));
    }

    public void goNext() {
        if (SUMMARY_STEP.equals(currentStep)) {
            submit();
        } else {
            // Navigation carries only the next step's name, with no extras.
            navigationEvents.setValue(new NavigationEvent(delegates.get(currentStep).getNextStep(description), null, null));
        }
    }

    /**
     * The step left behind forgets its answers; the one before keeps them.
     */
    public void goBack() {
        // Reset runs while currentStep still names the step being left, so that step's delegate
        // decides which fields are cleared.
        delegates.get(currentStep).reset(description);
        update();
        // Emitted after update, so observers already have the cleared answers when the finish
        // event arrives.
        finishEvents.setValue(null);
    }

    public LiveData<RaiseClaimOption[]> getOptions(Class<? extends Annotation> type) {
        // Options come from the current step's delegate, so a fragment must set its step before
        // asking. Every call returns a new live data.
        return new MutableLiveData<>(delegates.get(currentStep).getOptions(getApplication(), type));
    }

    public void setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
    }

    public void loadUnits() {
        // Failures are only logged, and units keeps whatever value it had.
        addDisposable(service.getUnits(policyNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(units::setValue, throwable -> Timber.e(throwable, "No units for %s", policyNumber)));
    }

    public void selectOption(RaiseClaimOption option) {
        // The callout type chosen here drives ProblemDetailsStepDelegate's extra checks; water,
        // for example, also needs a source and an action.
        description.setCalloutType(option.code);
        update();
    }

    public void selectRepairOption(RaiseClaimOption option) {
        description.setRepairType(option.code);
        update();
    }

    public void setUnit(InsuranceClaimUnit unit) {
        description.setUnit(unit);
        update();
    }

    public void setEmergency(RaiseClaimOption option) {
        description.setEmergency(option.code);
        update();
    }

    /**
     * The spinner also reports the answer it restores, or none (null): only a new answer is published.
     */
    public void setPayWho(RaiseClaimOption option) {
        // A null option maps to a null code. TextUtils.equals treats two nulls as equal, so
        // restoring none twice publishes nothing.
        String code = option != null ? option.code : null;
        if (!TextUtils.equals(code, description.getPayWho())) {
            description.setPayWho(code);
            update();
        }
    }

    public void setDamageSize(RaiseClaimOption option) {
        description.setDamageSize(option.code);
        update();
    }

    public void setIncidentCategory(RaiseClaimOption option) {
        description.setIncidentCategory(option.code);
        update();
    }

    public void setWaterSource(RaiseClaimOption option) {
        description.setWaterSource(option.code);
        update();
    }

    public void setWaterAction(RaiseClaimOption option) {
        description.setWaterAction(option.code);
        update();
    }

    public void setGlassType(RaiseClaimOption option) {
        description.setGlassType(option.code);
        update();
    }

    public void setHoldingPersons(RaiseClaimOption option) {
        description.setHoldingPersons(option.code);
        update();
    }

    public void setIncidentDate(Calendar date) {
        description.setIncidentDate(date);
        update();
    }

    public void setRepairDate(Calendar date) {
        description.setRepairDate(date);
        update();
    }

    public void setReference(String reference) {
        description.setReference(reference);
        update();
    }

    public void setFinalUrgentRepairQuote(String quote) {
        description.setFinalUrgentRepairQuote(quote);
        update();
    }

    public void setThreatName(String threatName) {
        description.setThreatName(threatName);
        update();
    }

    public void setEmailAddress(String emailAddress) {
        description.setEmailAddress(emailAddress);
        update();
    }

    public void setMobilePhoneNumber(String number) {
        description.setMobilePhoneNumber(number);
        update();
    }

    public void setHomePhoneNumber(String number) {
        description.setHomePhoneNumber(number);
        update();
    }

    public void setEmail(String email) {
        description.setEmail(email);
        update();
    }

    public void browseAttachments(Context context) {
        uploadDelegate.browse();
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        uploadDelegate.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * The chooser asks for no permission, so no answer is awaited.
     */
    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void removeAttachment(Uri uri) {
        // Removing a URI changes the attachment list that the summary shows and that submit
        // uploads.
        uploadDelegate.remove(uri);
    }

    /**
     * Uploads the attachments one by one, then raises the claim with what the server kept of them.
     */
    private void submit() {
        // The upload delegate's URI list must hold a value, because fromIterable rejects null. An
        // empty list still raises the claim, with no attachments.
        final List<Uri> uris = uploadDelegate.getUris().getValue();
        submitStatus.setValue(Resource.loading());
        // concatMapSingle uploads strictly one after another and keeps the order of the URIs. Any
        // failed upload ends the chain, and no claim is raised.
        addDisposable(Observable.fromIterable(uris)
                .concatMapSingle(uri -> service.uploadAttachment(uploadDelegate.createPart(getApplication(), "file", uri)))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(files -> {
                    // Success here only means the uploads finished; the claim's own outcome
                    // arrives separately on claimResults.
                    submitStatus.setValue(Resource.success(null));
                    raiseClaim(files);
                }, throwable -> submitStatus.setValue(Resource.error(R.string.error_message_generic))));
    }

    private void raiseClaim(List<FileMetaDataBean> files) {
        Map<String, Object> claim = new HashMap<>();
        claim.put("policyNumber", policyNumber);
        claim.put("unit", description.getUnit());
        claim.put("emergency", description.getEmergency());
        claim.put("calloutType", description.getCalloutType());
        // The description text is built from the answers and the returned file metadata, so it
        // names what the server stored.
        claim.put("description", ClaimDescriptionSummaryUtil.buildSummary(getApplication(), description, files));
        claim.put("attachments", files);
        // Through the base helper, claimResults receives loading, then either the created claim or
        // the generic error.
        load(service.raiseClaim(claim), claimResults);
    }

    /**
     * The picked files, named as they will be uploaded.
     */
    public List<FileMetaDataBean> getPickedFiles() {
        List<FileMetaDataBean> files = new ArrayList<>();
        // Names come from the local URIs before any upload; the summary step shows them.
        for (Uri uri : uploadDelegate.getUris().getValue()) {
            files.add(new FileMetaDataBean(UploadDelegate.getFileName(getApplication(), uri)));
        }
        return files;
    }

    public LiveData<ClaimDescription> getClaimDescription() {
        return claimDescription;
    }

    public LiveData<Boolean> getBackButtonVisible() {
        return backButtonVisible;
    }

    public LiveData<NextButtonState> getNextButtonState() {
        return nextButtonState;
    }

    public LiveData<NavigationEvent> getNavigationEvents() {
        return navigationEvents;
    }

    public LiveData<Void> getFinishEvents() {
        return finishEvents;
    }

    public LiveData<Resource<UploadDelegate.ChooserRequest>> getChooserRequests() {
        return uploadDelegate.getChooserRequests();
    }

    public LiveData<Resource<Void>> getSubmitStatus() {
        return submitStatus;
    }

    public LiveData<Resource<InsuranceClaim>> getClaimResults() {
        return claimResults;
    }

    public LiveData<List<InsuranceClaimUnit>> getUnits() {
        return units;
    }

    /**
     * The same live data that submit reads its URIs from.
     */
    public LiveData<List<Uri>> getAttachments() {
        return uploadDelegate.getUris();
    }
}
