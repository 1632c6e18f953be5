/*
 * Turns a tap in the store's lists into navigation through the given fragment's navigate call,
 * using a named action and a Bundle of extras. A category opens the package list with the whole
 * category as a Parcelable. A package opens the details screen with the package and three scalar
 * values from its category.
 */
package com.pelnorio.android.mycommunity.services.storeServices.controller;

import android.os.Bundle;

import com.pelnorio.android.mycommunity.core.framework.BaseFragment;
import com.pelnorio.android.mycommunity.data.entity.ServiceCategory;
import com.pelnorio.android.mycommunity.data.entity.ServicePackage;

/**
 * Opens a category's package list or a package's details from the store's lists.
 */
public class StoreServiceController {

    private final BaseFragment fragment;

    public StoreServiceController(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void openCategory(ServiceCategory category) {
        Bundle extras = new Bundle();
        extras.putParcelable("com.pelnorio.android.mycommunity.SERVICE_CATEGORY", category);
        fragment.navigate("com.pelnorio.android.mycommunity.action.store.services_list", extras);
    }

    public void openPackage(ServiceCategory category, ServicePackage servicePackage) {
        Bundle extras = new Bundle();
        extras.putParcelable("com.pelnorio.android.mycommunity.SERVICEPACKAGE", servicePackage);
        extras.putString("com.pelnorio.android.mycommunity.SERVICE_CATEGORY_ID", String.valueOf(category.getRemoteId()));
        // The category type travels as its enum ordinal, so reordering that enum's constants
        // changes which type a receiver decodes.
        extras.putInt("com.pelnorio.android.mycommunity.SERVICE_CATEGORY_TYPE_CODE", category.getType().ordinal());
        extras.putLong("com.pelnorio.android.mycommunity.SERVICE_CATEGORY_LOCAL_ID", category.getLocalId());
        fragment.navigate("com.pelnorio.android.mycommunity.action.store.service_details", extras);
    }
}
