/*
 * Fills five text fields from a service package. Description, terms, next steps and important info
 * come straight from its getters, and a purchase message is resolved from its can-purchase value.
 * A plain boolean marks the binding dirty: setting the package or invalidating sets it, and
 * executeBindings clears it before reading the package.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.databinding.DataBindingComponent;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.entity.ServicePackage;
import com.pelnorio.android.mycommunity.services.storeServices.util.StoreServicesUtils;

/**
 * A package's description, terms, next steps and important info, and the reason its purchase status
 * gives when it is not allowed.
 */
public class FragmentServiceDetailsBindingImpl extends FragmentServiceDetailsBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.description, 1);
        sViewsWithIds.put(R.id.terms, 2);
        sViewsWithIds.put(R.id.next_steps, 3);
        sViewsWithIds.put(R.id.important_info, 4);
        sViewsWithIds.put(R.id.purchase_message, 5);
    }
    /**
     * texts[i] holds bindings[i + 1], so the order of ids in the map fixes which field gets which
     * text; texts[4] is the purchase message.
     */
    private final TextView[] texts = new TextView[5];
    private ServicePackage servicePackage;
    private boolean dirty;

    public FragmentServiceDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentServiceDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Runs after the field initializer has created the array, so texts.length is 5 here.
        for (int i = 0; i < texts.length; i++) {
            texts[i] = (TextView) bindings[i + 1];
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false without changing the package.
        if (BR.servicePackage != variableId) {
            return false;
        }
        servicePackage = (ServicePackage) variable;
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // A null package leaves the fields showing whatever they held before.
        if (servicePackage == null) {
            return;
        }
        texts[0].setText(servicePackage.getDescription());
        texts[1].setText(servicePackage.getTermsAndConditions());
        texts[2].setText(servicePackage.getNextSteps());
        texts[3].setText(servicePackage.getImportantInfo());
        Pair<Boolean, Integer> status = StoreServicesUtils.resolvePurchaseStatus(servicePackage.getCanPurchase());
        // A second value of 0 means no message and yields an empty string; any other value is read
        // as a string resource id and looked up through the root view's context.
        texts[4].setText(status.second == 0 ? "" : getRoot().getContext().getString(status.second));
    }
}
