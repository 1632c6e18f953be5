/*
 * Binds a ServiceCategory into a row holding its name, a see-all view and a RecyclerView of its
 * packages, and wires clicks to a StoreServiceController. setVariable accepts the item and the
 * controller, stores whichever one came, and calls invalidateAll. executeBindings then writes the
 * name, sets the see-all listener, hands the packages to the list and sets the list's item-click
 * handler. Clicking see-all opens the category; clicking a package opens it with its spec.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.binding.BindingAdapters;
import com.pelnorio.android.mycommunity.data.entity.ServiceCategory;
import com.pelnorio.android.mycommunity.services.storeServices.controller.StoreServiceController;
import com.pelnorio.android.mycommunity.services.storeServices.payload.StorePackageSpecSearchResult;

/**
 * A category of the store: its name, "see all" opening its package list, and its packages, each
 * opening its details.
 */
public class ListItemStoreServiceRowBindingImpl extends ListItemStoreServiceRowBinding {
    /**
     * Maps each view id to its bindings slot: name 1, see-all 2 and the package list 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.name, 1);
        sViewsWithIds.put(R.id.see_all, 2);
        sViewsWithIds.put(R.id.packagesList, 3);
    }
    private final TextView name;
    private final View seeAll;
    private final RecyclerView packagesList;
    private ServiceCategory item;
    private StoreServiceController controller;
    private boolean dirty;

    public ListItemStoreServiceRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ListItemStoreServiceRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        name = (TextView) bindings[1];
        seeAll = (View) bindings[2];
        packagesList = (RecyclerView) bindings[3];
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
        if (BR.item == variableId) {
            item = (ServiceCategory) variable;
        } else if (BR.controller == variableId) {
            controller = (StoreServiceController) variable;
        } else {
            return false;
        }
        // Reached for either accepted variable; both share the one dirty flag, so either change
        // rebinds the whole row.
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
        // Without a category nothing is bound and no listeners are set; a controller alone does
        // not fill the row.
        if (item == null) {
            return;
        }
        // Copied to a final local so each listener keeps the category bound in this pass, even if
        // item is replaced before the click.
        final ServiceCategory category = item;
        name.setText(category.getName());
        // The lambda reads the controller field when the click happens, not at bind time, so a
        // controller set after binding is the one used.
        seeAll.setOnClickListener(v -> controller.openCategory(category));
        BindingAdapters.setItems(packagesList, category.getPackages());
        // For each click, the package spec is taken from the clicked result, while the category is
        // the one captured above.
        BindingAdapters.setOnItemClick(packagesList, (View v, StorePackageSpecSearchResult result) ->
                controller.openPackage(category, result.getPackageSpec()));
    }
}
