/*
 * Binds the layout's navigation view to the drawer controller variable. Setting the controller
 * marks the binding dirty and requests a rebind. executeBindings then clears the flag and passes
 * the controller to the view.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.drawer.controller.DrawerController;
import com.pelnorio.android.mycommunity.core.drawer.widget.DrawerNavigationView;

/**
 * Hands the drawer controller to the navigation view. The activity shows the drawer model itself;
 * the drawer shows no build label, so isCustomBuild and buildLabel are taken and not shown.
 */
public class ActivityDashboardBindingImpl extends ActivityDashboardBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // navigation_view fills slot 1 of the two-slot array that mapBindings returns.
        sViewsWithIds.put(R.id.navigation_view, 1);
    }
    private final DrawerNavigationView navigationView;
    private DrawerController drawerController;
    private boolean dirty;

    public ActivityDashboardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ActivityDashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        navigationView = (DrawerNavigationView) bindings[1];
        setRootTag(root);
        // Starts dirty, so the first bind passes the controller, or null if none has been set yet.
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
        if (BR.drawerController == variableId) {
            drawerController = (DrawerController) variable;
            invalidateAll();
        }
        // Returns true for all four variables, so setting drawerModel, isCustomBuild or buildLabel
        // succeeds without anything being stored.
        return BR.drawerController == variableId || BR.drawerModel == variableId || BR.isCustomBuild == variableId || BR.buildLabel == variableId;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base constructor was given no observable fields, so no field change ever needs a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // Runs on every rebind and passes the controller even when it has not changed.
        navigationView.setController(drawerController);
    }
}
