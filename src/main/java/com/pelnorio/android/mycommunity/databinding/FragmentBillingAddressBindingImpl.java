/*
 * Concrete binding for the address form, with data flowing both ways. User edits go from three
 * text watchers and a spinner listener straight into the current BillingAddress.
 * setBillingAddress, setFetching and setSubmitting OR bits into a dirty mask and request a rebind.
 * executeBindings takes and clears the mask, always recomputes the refresh state, and writes the
 * address into the text fields only when the address bit is set. Setting the view model or the
 * resource only stores the reference.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.billing.viewModel.BillingAddressViewModel;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.core.widget.OnItemSelectedListenerAdapter;
import com.pelnorio.android.mycommunity.core.widget.TextWatcherAdapter;
import com.pelnorio.android.mycommunity.data.entity.BillingAddress;
import com.pelnorio.android.mycommunity.data.entity.Country;

/**
 * The address fields bound both ways to the billing address (the country through the spinner's
 * selection); the refresh spinner on while fetching or submitting.
 */
public class FragmentBillingAddressBindingImpl extends FragmentBillingAddressBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.countrySpinner, 1);
        sViewsWithIds.put(R.id.billing_address_street, 2);
        sViewsWithIds.put(R.id.billing_address_city, 3);
        // These are slots 1 to 4; slot 0 is the root, kept below as refreshLayout.
        sViewsWithIds.put(R.id.billing_address_postal_code, 4);
    }
    /**
     * Root container, private here because the base class does not expose it; it shows only the
     * combined progress state.
     */
    private final SwipeRefreshLayout refreshLayout;

    public FragmentBillingAddressBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentBillingAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Spinner) bindings[1], (EditText) bindings[2], (EditText) bindings[3],
                (EditText) bindings[4]);
        refreshLayout = (SwipeRefreshLayout) bindings[0];
        // Each watcher copies the whole field text into the current address after every change.
        // Replacing the address sends later edits to the new object.
        streetEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable text) {
                if (mBillingAddress != null) {
                    mBillingAddress.setStreet(text.toString());
                }
            }
        });
        cityEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable text) {
                if (mBillingAddress != null) {
                    mBillingAddress.setCity(text.toString());
                }
            }
        });
        postalCodeEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable text) {
                if (mBillingAddress != null) {
                    mBillingAddress.setPostalCode(text.toString());
                }
            }
        });
        // Selections are stored as the chosen Country's code, so the spinner's adapter must hold
        // Country items or the cast fails.
        countrySpinner.setOnItemSelectedListener(new OnItemSelectedListenerAdapter() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (mBillingAddress != null) {
                    mBillingAddress.setCountryCode(((Country) parent.getItemAtPosition(position)).getCode());
                }
            }
        });
        setRootTag(root);
        // Marks both bits dirty; the first pass fills the fields if an address has been set by
        // then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        rebind(0x3L);
    }

    /** 0x1: the flags changed, 0x2: the address changed. */
    private void rebind(long flags) {
        synchronized(this) {
            // OR keeps bits that are already pending, so setFetching followed by setBillingAddress
            // before a pass leaves 0x1 | 0x2 = 0x3 and both effects are applied.
            mDirtyFlags |= flags;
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
        if (BR.viewModel == variableId) {
            setViewModel((BillingAddressViewModel) variable);
        } else if (BR.billingAddress == variableId) {
            setBillingAddress((BillingAddress) variable);
        } else if (BR.resource == variableId) {
            setResource((Resource<?>) variable);
        } else if (BR.fetching == variableId) {
            // Unboxes the Boolean, so a null value for either flag throws NullPointerException.
            setFetching((Boolean) variable);
        } else if (BR.submitting == variableId) {
            setSubmitting((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(BillingAddressViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public void setBillingAddress(BillingAddress billingAddress) {
        this.mBillingAddress = billingAddress;
        // Only the address bit is set, so the next pass rewrites the text fields from the new
        // object.
        rebind(0x2L);
    }

    @Override
    public void setResource(Resource<?> resource) {
        this.mResource = resource;
    }

    @Override
    public void setFetching(boolean fetching) {
        this.mFetching = fetching;
        // Sets the flags bit so hasPendingBindings reports true; executeBindings recomputes the
        // refresh state on every pass without testing this bit.
        rebind(0x1L);
    }

    @Override
    public void setSubmitting(boolean submitting) {
        this.mSubmitting = submitting;
        rebind(0x1L);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes made while the views update set fresh
            // bits and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        refreshLayout.setRefreshing(mFetching || mSubmitting);
        // With a null address the fields keep their current text even when the bit is set. Each
        // setText fires the watchers above, which write the same value back into the address.
        if ((dirtyFlags & 0x2L) != 0 && mBillingAddress != null) {
            BillingAddress address = mBillingAddress;
            streetEdit.setText(address.getStreet());
            cityEdit.setText(address.getCity());
            postalCodeEdit.setText(address.getPostalCode());
        }
    }

    /**
     * All bits set at construction; OR-ing in 0x3 leaves that unchanged until the first pass
     * clears it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
