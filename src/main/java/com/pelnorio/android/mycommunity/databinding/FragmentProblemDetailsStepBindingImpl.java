/*
 * Finds the step's views by id, then turns two variables into view updates. A view model gets
 * text-change listeners on the reference, final repair quote and threat name fields. A claim
 * description fills the incident and completed dates and picks which callout-specific views show.
 * Each setter records a dirty bit and asks for a rebind, and executeBindings takes the bits,
 * clears them under the lock and redoes only the parts whose bit was set.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.binding.BindingAdapters;
import com.pelnorio.android.mycommunity.core.util.DateUtils;
import com.pelnorio.android.mycommunity.data.plazaBeans.ClaimDescription;
import com.pelnorio.android.mycommunity.insurance.viewModel.RaiseClaimWizardViewModel;

/**
 * An emergency's details: the typed fields feed the view model; the dates show the answers, and the
 * fields the callout type asks for show.
 */
public class FragmentProblemDetailsStepBindingImpl extends FragmentProblemDetailsStepBinding {
    /**
     * Maps layout ids to slots in the array mapBindings returns; each index must match the cast in
     * the private constructor, so moving an id here means moving its cast too.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.waterSourceSpinner, 1);
        sViewsWithIds.put(R.id.waterActionSpinner, 2);
        sViewsWithIds.put(R.id.glassTypeSpinner, 3);
        sViewsWithIds.put(R.id.holdingPersonsSpinner, 4);
        sViewsWithIds.put(R.id.incidentCategorySpinner, 5);
        sViewsWithIds.put(R.id.referenceText, 6);
        sViewsWithIds.put(R.id.incidentDateText, 7);
        sViewsWithIds.put(R.id.completedDateText, 8);
        sViewsWithIds.put(R.id.finalUrgentRepairQuoteText, 9);
        sViewsWithIds.put(R.id.threatNameText, 10);
        sViewsWithIds.put(R.id.waterGroup, 11);
        sViewsWithIds.put(R.id.securityGroup, 12);
    }

    private final TextView referenceText;
    private final TextView incidentDateText;
    private final TextView completedDateText;
    private final TextView finalUrgentRepairQuoteText;
    private final TextView threatNameText;
    private final View waterGroup;
    private final View securityGroup;

    public FragmentProblemDetailsStepBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 slots cover indices 0 to 12; slot 0 has no id entry and is not read by this class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private FragmentProblemDetailsStepBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Spinner) bindings[1], (Spinner) bindings[2], (Spinner) bindings[3], (Spinner) bindings[4], (Spinner) bindings[5]);
        referenceText = (TextView) bindings[6];
        incidentDateText = (TextView) bindings[7];
        completedDateText = (TextView) bindings[8];
        finalUrgentRepairQuoteText = (TextView) bindings[9];
        threatNameText = (TextView) bindings[10];
        waterGroup = (View) bindings[11];
        securityGroup = (View) bindings[12];
        setRootTag(root);
        // Marks both variables dirty so the first pass runs even if neither setter is called; a
        // variable still null then skips its block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x3 sets both bits at once, replacing the all-ones start value.
            mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((RaiseClaimWizardViewModel) variable);
        } else if (BR.description == variableId) {
            setDescription((ClaimDescription) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(RaiseClaimWizardViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            // OR keeps a pending description bit, so a pass after both setters redoes both parts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setDescription(ClaimDescription description) {
        mDescription = description;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a setter called during the pass sets a
        // fresh bit for the next one instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final RaiseClaimWizardViewModel viewModel = mViewModel;
        final ClaimDescription description = mDescription;
        // The lambdas capture this pass's view model, so later edits go to the model that was set
        // when the pass ran.
        if ((dirtyFlags & 0x1L) != 0 && viewModel != null) {
            BindingAdapters.setOnTextChanged(referenceText, (view, text) -> viewModel.setReference(text));
            BindingAdapters.setOnTextChanged(finalUrgentRepairQuoteText, (view, text) -> viewModel.setFinalUrgentRepairQuote(text));
            BindingAdapters.setOnTextChanged(threatNameText, (view, text) -> viewModel.setThreatName(text));
        }
        if ((dirtyFlags & 0x2L) != 0 && description != null) {
            // A null date clears the text; otherwise the calendar's millis are formatted.
            incidentDateText.setText(description.getIncidentDate() == null ? null : DateUtils.formatDate(description.getIncidentDate().getTimeInMillis()));
            completedDateText.setText(description.getRepairDate() == null ? null : DateUtils.formatDate(description.getRepairDate().getTimeInMillis()));
            final String type = description.getCalloutType();
            // Types are compared by literal equals, so a null or unknown type hides all four
            // views; for "glass" only the glass spinner shows. The water source, water action and
            // holding persons spinners are not toggled here.
            waterGroup.setVisibility("water".equals(type) ? View.VISIBLE : View.GONE);
            glassTypeSpinner.setVisibility("glass".equals(type) ? View.VISIBLE : View.GONE);
            securityGroup.setVisibility("security".equals(type) ? View.VISIBLE : View.GONE);
            incidentCategorySpinner.setVisibility("structuralDamage".equals(type) ? View.VISIBLE : View.GONE);
        }
    }

    // 0x1: viewModel, 0x2: description
    private long mDirtyFlags = 0xffffffffffffffffL;
}
