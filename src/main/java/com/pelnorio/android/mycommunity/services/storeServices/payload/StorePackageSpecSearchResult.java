package com.pelnorio.android.mycommunity.services.storeServices.payload;

import com.pelnorio.android.mycommunity.data.entity.ServicePackage;

/**
 * One package the store lists in a category.
 */
public class StorePackageSpecSearchResult {
    private ServicePackage packageSpec;

    public ServicePackage getPackageSpec() {
        return packageSpec;
    }
}
