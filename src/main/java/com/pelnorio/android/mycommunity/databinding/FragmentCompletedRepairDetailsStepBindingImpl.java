/*
 * Binds two variables to three text views through a two-bit dirty mask. Each setter stores its
 * value, sets its bit, notifies the property and requests a rebind. executeBindings takes and
 * clears the mask under the lock and redoes only the parts whose bit is set. A part whose variable
 * is null is skipped, leaving earlier text and listeners as they are.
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
 * The completed repair's details: the reference feeds the view model, the dates show the answers.
 */
public class FragmentCompletedRepairDetailsStepBindingImpl extends FragmentCompletedRepairDetailsStepBinding {
    /**
     * Slots 1 to 4 hold the spinner and the three text views, so mapBindings below is asked for 5
     * entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.payWhoSpinner, 1);
        sViewsWithIds.put(R.id.referenceText, 2);
        sViewsWithIds.put(R.id.incidentDateText, 3);
        sViewsWithIds.put(R.id.completedDateText, 4);
    }

    private final TextView referenceText;
    private final TextView incidentDateText;
    private final TextView completedDateText;

    public FragmentCompletedRepairDetailsStepBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentCompletedRepairDetailsStepBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Spinner) bindings[1]);
        referenceText = (TextView) bindings[2];
        incidentDateText = (TextView) bindings[3];
        completedDateText = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets both bits, 0x1 | 0x2 = 0x3, so the next pass rebinds the view model listener
            // and both dates.
            mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The mask starts as all ones and the constructor's invalidateAll narrows it to 0x3,
            // so this reports true until the first executeBindings.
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
        // The bit is set under the same lock executeBindings uses to read and clear the mask, so a
        // change made during a pass is kept for the next one.
        synchronized (this) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final RaiseClaimWizardViewModel viewModel = mViewModel;
        final ClaimDescription description = mDescription;
        // The lambda captures this pass's viewModel, so edits go to whichever view model was set
        // when the listener was attached.
        if ((dirtyFlags & 0x1L) != 0 && viewModel != null) {
            BindingAdapters.setOnTextChanged(referenceText, (view, text) -> viewModel.setReference(text));
        }
        if ((dirtyFlags & 0x2L) != 0 && description != null) {
            // A null date clears the text; otherwise the date's getTimeInMillis value is formatted
            // by DateUtils.
            incidentDateText.setText(description.getIncidentDate() == null ? null : DateUtils.formatDate(description.getIncidentDate().getTimeInMillis()));
            completedDateText.setText(description.getRepairDate() == null ? null : DateUtils.formatDate(description.getRepairDate().getTimeInMillis()));
        }
    }

    // 0x1: viewModel, 0x2: description
    private long mDirtyFlags = 0xffffffffffffffffL;
}
