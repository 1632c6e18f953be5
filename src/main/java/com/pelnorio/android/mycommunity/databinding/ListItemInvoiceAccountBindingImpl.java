/*
 * Fills one card's three text views from an InvoiceAccount and a currency code. Each setter stores
 * its value, ORs its own bit into mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears the flags under the object lock, then updates only the views whose inputs changed.
 * The amount and remaining-budget texts depend on both inputs and the category text only on the
 * account, so each group has its own mask. Both setters may be called in either order before the
 * rebind runs, because their bits accumulate.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.util.NumberUtils;
import com.pelnorio.android.mycommunity.data.entity.InvoiceAccount;

import java.math.BigDecimal;

/**
 * Binds an InvoiceAccount and a currency code into one card that shows the category, the amount
 * and the remaining budget.
 */
public class ListItemInvoiceAccountBindingImpl extends ListItemInvoiceAccountBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression are found by id; the separator goes to slot 4 of the
     * bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.separator, 4);
    }
    private final CardView mboundView0;

    public ListItemInvoiceAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root card at 0, the three bound texts at 1 to 3 and the separator at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemInvoiceAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // The bound views carried tags only so mapBindings could find them, and those tags are
        // cleared once the views are held.
        this.amount.setTag(null);
        this.category.setTag(null);
        this.remainingBudget.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings fills every view even before any
        // variable is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since bit 0x4 alone passes both the 0x7 and 0x5 masks
                // and so already covers every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the full-rebind bit, means executeBindings still has work
            // to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for a variable id this layout does not use, so the caller can tell the
        // value was ignored; a value of the wrong type for a known id fails at the cast.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setInvoiceAccount((InvoiceAccount) variable);
        }
        else if (BR.currency == variableId) {
            setCurrency((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInvoiceAccount(InvoiceAccount InvoiceAccount) {
        this.mInvoiceAccount = InvoiceAccount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The flag is set under the same lock that executeBindings uses to take and clear the
        // flags, so an update is either picked up by the running pass or left for the next one.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setCurrency(String Currency) {
        this.mCurrency = Currency;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.currency);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and zeroing the field in one locked step means flags set while
            // the views are being updated cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BigDecimal invoiceAccountRemainingBudget = null;
        BigDecimal invoiceAccountAmount = null;
        String invoiceAccountCategory = null;
        InvoiceAccount invoiceAccount = mInvoiceAccount;
        String currency = mCurrency;
        String formattedRemainingBudget = null;
        String formattedAmount = null;
        String remainingBudgetText = null;
        String amountText = null;

        // 0x7 covers either variable or a full rebind, because both texts use the currency and the
        // account. For example, setCurrency alone leaves 0x2, which passes this mask but not 0x5, so
        // the category text is left as it is.
        if ((dirtyFlags & 0x7L) != 0) {



                // With no account both values stay null, yet the texts are still rewritten rather
                // than keeping what a previous item showed.
                if (invoiceAccount != null) {
                    invoiceAccountRemainingBudget = invoiceAccount.getRemainingBudget();
                    invoiceAccountAmount = invoiceAccount.getAmount();
                }


                formattedRemainingBudget = NumberUtils.formatCurrency(invoiceAccountRemainingBudget);
                formattedAmount = NumberUtils.formatCurrency(invoiceAccountAmount);
            // Amount and remaining budget share one format string, with the currency as the first
            // argument and the formatted value second.
            remainingBudgetText = remainingBudget.getResources().getString(R.string.invoice_account_amount, currency, formattedRemainingBudget);
            amountText = amount.getResources().getString(R.string.invoice_account_amount, currency, formattedAmount);
        }
        if ((dirtyFlags & 0x5L) != 0) {



                if (invoiceAccount != null) {
                    invoiceAccountCategory = invoiceAccount.getCategory();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.amount, amountText);
            TextViewBindingAdapter.setText(this.remainingBudget, remainingBudgetText);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.category, invoiceAccountCategory);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound here, so field change callbacks never ask for a rebind.
        return false;
    }

    // 0x1: invoiceAccount changed, 0x2: currency changed, 0x4: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
