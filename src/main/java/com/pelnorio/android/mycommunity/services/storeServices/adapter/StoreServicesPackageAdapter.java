package com.pelnorio.android.mycommunity.services.storeServices.adapter;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.adapter.SimpleBindingRecyclerViewAdapter;
import com.pelnorio.android.mycommunity.services.storeServices.payload.StorePackageSpecSearchResult;

/**
 * Adapter for the nested horizontal package list inside each category row, using
 * list_item_store_service_item_card_view.
 */
class StoreServicesPackageAdapter extends
        SimpleBindingRecyclerViewAdapter<StorePackageSpecSearchResult> {

    StoreServicesPackageAdapter() {
        super(BR.item, R.layout.list_item_store_service_item_card_view);
    }
}
