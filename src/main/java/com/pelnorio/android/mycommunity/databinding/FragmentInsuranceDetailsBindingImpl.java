/*
 * Shows an insurance policy's number and insurer on the details screen and exposes its claims
 * button. setInsurance stores the value and calls invalidateAll, which sets the dirty bit and
 * schedules a pass; executeBindings then copies the two values into private text views.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.entity.Insurance;

public class FragmentInsuranceDetailsBindingImpl extends FragmentInsuranceDetailsBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.claimsButton, 1);
        // policyNumber and insurer fill slots 2 and 3 and stay private, so only this class writes
        // their text.
        sViewsWithIds.put(R.id.policyNumber, 2);
        sViewsWithIds.put(R.id.insurer, 3);
    }
    private final TextView policyNumber;
    private final TextView insurer;

    public FragmentInsuranceDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentInsuranceDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1]);
        this.policyNumber = (TextView) bindings[2];
        this.insurer = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the insurance id is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.insurance == variableId) {
            setInsurance((Insurance) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setInsurance(Insurance insurance) {
        this.mInsurance = insurance;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // With a null insurance the text views keep their previous text, so clearing the variable
        // does not blank them; with a value, both views are set on every pass.
        if (mInsurance != null) {
            policyNumber.setText(mInsurance.getPolicyNumber());
            insurer.setText(mInsurance.getInsurer());
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
