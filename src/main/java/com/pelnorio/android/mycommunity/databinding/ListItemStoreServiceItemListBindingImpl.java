/*
 * Binds a store search result into a list row's name and price views, in the same way as the card
 * binding. Only setVariable with BR.item feeds it: the result is stored, and invalidateAll raises
 * a dirty flag and requests a rebind. executeBindings lowers the flag, reads the package spec, and
 * writes its display name and the price line that priceTitle builds from the root context and the
 * spec's pricing model.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.entity.ServicePackage;
import com.pelnorio.android.mycommunity.services.storeServices.payload.StorePackageSpecSearchResult;

/**
 * A package of the store: its name and its price line.
 */
public class ListItemStoreServiceItemListBindingImpl extends ListItemStoreServiceItemListBinding {
    /**
     * Maps each view id to its bindings slot: name in slot 1 and price in slot 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.name, 1);
        sViewsWithIds.put(R.id.price, 2);
    }
    private final TextView name;
    private final TextView price;
    private StorePackageSpecSearchResult item;
    private boolean dirty;

    public ListItemStoreServiceItemListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ListItemStoreServiceItemListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        name = (TextView) bindings[1];
        price = (TextView) bindings[2];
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
        // Any id other than BR.item returns false and leaves the stored item unchanged.
        if (BR.item != variableId) {
            return false;
        }
        item = (StorePackageSpecSearchResult) variable;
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
        // With no item, both views keep their last bound text.
        if (item != null) {
            ServicePackage spec = item.getPackageSpec();
            name.setText(spec.getDisplayName());
            // The pricing model passed to priceTitle comes from the same spec the method is called
            // on.
            price.setText(spec.priceTitle(getRoot().getContext(), spec.getPackagePricingModel()));
        }
    }
}
