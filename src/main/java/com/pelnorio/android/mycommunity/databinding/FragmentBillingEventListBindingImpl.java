/*
 * Concrete binding for the tabbed list with a balance line. Each setter stores its value and
 * resets one dirty flag before requesting a rebind. executeBindings clears the flag and recomputes
 * both outputs from the stored fields, whichever setter caused the pass.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.binding.BindingAdapters;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.data.entity.BillingBalance;

/**
 * The balance above the tabs; the refresh spinner on while the events load.
 */
public class FragmentBillingEventListBindingImpl extends FragmentBillingEventListBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        // These are slots 1 to 4; slot 0 is the root SwipeRefreshLayout, which is kept privately
        // below.
        sViewsWithIds.put(R.id.billing_balance, 4);
    }
    private final SwipeRefreshLayout refreshLayout;
    private final TextView balanceView;

    public FragmentBillingEventListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentBillingEventListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (NestedScrollView) bindings[1]
                , (TabLayout) bindings[2]
                , (RecyclerView) bindings[3]);
        refreshLayout = (SwipeRefreshLayout) bindings[0];
        // The balance text view is private to this class, and only executeBindings writes to it.
        balanceView = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One flag covers both variables, so a new balance also reruns the refresh adapter,
            // and the other way round.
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
        // Each recognised id applies the value and returns true; any other id returns false and
        // leaves the binding unchanged.
        if (BR.balance == variableId) {
            setBalance((BillingBalance) variable);
            return true;
        }
        if (BR.resource == variableId) {
            setResource((Resource<?>) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setBalance(BillingBalance balance) {
        this.mBalance = balance;
        invalidateAll();
    }

    @Override
    public void setResource(Resource<?> resource) {
        this.mResource = resource;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared first, so a setter called while the views update schedules another pass.
            mDirtyFlags = 0;
        }
        // A null balance sets null text, which empties the view; otherwise the value is passed as
        // a format argument to the billing_balance string resource.
        balanceView.setText(mBalance == null ? null
                : balanceView.getResources().getString(R.string.billing_balance, mBalance.getBalance()));
        BindingAdapters.setRefreshingState(refreshLayout, mResource);
    }

    /**
     * All ones until the constructor's invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
