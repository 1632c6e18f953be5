/*
 * Shows a unit's current balance on a card: a title built from the currency, the balance text in a
 * colour chosen from its state, and a pay button shown only when payment is configured.
 * setUnitDetails sets bit 0x1 and requests a rebind. executeBindings snapshots the flags, reads
 * the details and adds branch bits, so the credit flag and the position are read only for a
 * non-blank balance. The final label and colour are picked from those branches and written with
 * the other views at the end.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.util.StringUtils;
import com.pelnorio.android.mycommunity.data.entity.BasicUnitDetails;

public class ListItemLevySummaryBindingImpl extends ListItemLevySummaryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Every view has a binding expression, so none is found by id.
        sViewsWithIds = null;
    }
    private final CardView mboundView0;

    public ListItemLevySummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root card, the currency text, the balance text and the pay button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemLevySummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (Button) bindings[3]
            );
        this.currencyText.setTag(null);
        this.balanceText.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.payButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone satisfies every 0x3 mask, so the whole card is refreshed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the unitDetails variable is accepted; other ids return false.
        if (BR.unitDetails == variableId) {
            setUnitDetails((BasicUnitDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUnitDetails(BasicUnitDetails UnitDetails) {
        this.mUnitDetails = UnitDetails;
        synchronized(this) {
            // The flag is set under the lock shared with executeBindings, so the change is picked
            // up by the running pass or by the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.unitDetails);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String unitDetailsCurrency = null;
        String unitDetailsPosition = null;
        boolean unitDetailsCredit = false;
        int creditColor = 0;
        int balanceTextColor = 0;
        boolean balanceBlank = false;
        boolean unitDetailsPaymentConfigured = false;
        int payButtonVisibility = 0;
        String currencyLabel = null;
        String positionLabel = null;
        String balanceLabel = null;
        BasicUnitDetails unitDetails = mUnitDetails;
        String unitDetailsBalance = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (unitDetails != null) {
                    unitDetailsCurrency = unitDetails.getCurrency();
                    unitDetailsBalance = unitDetails.getBalance();
                    unitDetailsPaymentConfigured = unitDetails.isPaymentConfigured();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(unitDetailsPaymentConfigured) {
                        // 0x80 records payment configured and 0x40 not configured.
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // The currency is the only format argument of current_balance_title.
                currencyLabel = currencyText.getResources().getString(R.string.current_balance_title, unitDetailsCurrency);
                balanceBlank = StringUtils.isBlank(unitDetailsBalance);
                payButtonVisibility = unitDetailsPaymentConfigured ? View.VISIBLE : View.GONE;
            if((dirtyFlags & 0x3L) != 0) {
                // A blank balance sets 0x8 and 0x200; a non-blank one sets 0x4 and 0x100, which
                // open the credit-colour and position blocks below.
                if(balanceBlank) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // colour of a non-blank balance depends on whether it is a credit
        if ((dirtyFlags & 0x100L) != 0) {



                // isCredit is read only on the non-blank path, where it chooses the colour.
                if (unitDetails != null) {
                    unitDetailsCredit = unitDetails.isCredit();
                }
            if((dirtyFlags & 0x100L) != 0) {
                if(unitDetailsCredit) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                creditColor = unitDetailsCredit ? getColorFromResource(this.balanceText, R.color.amount_credit) : getColorFromResource(this.balanceText, R.color.amount_debit);
        }
        if ((dirtyFlags & 0x4L) != 0) {

                if (unitDetails != null) {
                    unitDetailsPosition = unitDetails.getPosition();
                }
                // The balance is the first format argument and the position the second.
                positionLabel = balanceText.getResources().getString(R.string.current_balance_value, unitDetailsBalance, unitDetailsPosition);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // Worked trace: a blank balance is shown as it is in balance_zero, and neither
                // isCredit nor getPosition is read. A non-blank balance shows the
                // current_balance_value text, in amount_credit when isCredit is true and in
                // amount_debit when it is false.
                balanceLabel = balanceBlank ? unitDetailsBalance : positionLabel;
                balanceTextColor = balanceBlank ? getColorFromResource(this.balanceText, R.color.balance_zero) : creditColor;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.currencyText, currencyLabel);
            TextViewBindingAdapter.setText(this.balanceText, balanceLabel);
            this.balanceText.setTextColor(balanceTextColor);
            // GONE hides the pay button without leaving space for it.
            this.payButton.setVisibility(payButtonVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never request a rebind.
        return false;
    }

    // 0x1: unitDetails changed, 0x2: full rebind, higher bits select branches of the balance expressions
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
