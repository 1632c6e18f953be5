/*
 * Shows the package list for one service category in a toolbar activity. The category comes as a
 * required parcelable intent extra and goes to a new StoreServicesListFragment, which is posted
 * only when none is already attached under its class-name tag. The enter transition is postponed
 * before the title is set or the fragment is added.
 */
package com.pelnorio.android.mycommunity.services.storeServices.activity;

import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseToolbarActivity;
import com.pelnorio.android.mycommunity.core.util.Preconditions;
import com.pelnorio.android.mycommunity.data.entity.ServiceCategory;
import com.pelnorio.android.mycommunity.services.storeServices.fragment.StoreServicesListFragment;

public class StoreServicesListActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCompat.postponeEnterTransition(this);
        ServiceCategory serviceCategory = getIntent()
                .getParcelableExtra("com.pelnorio.android.mycommunity.SERVICE_CATEGORY");

        // A missing category fails onCreate here, before the title is set or any fragment is
        // added.
        Preconditions.checkNotNull(serviceCategory, "Service category can't be null");

        setTitle(getString(R.string.service_details_title));
        addListFragment(serviceCategory);
    }

    private void addListFragment(final ServiceCategory serviceCategory) {
        final StoreServicesListFragment listFragment = (StoreServicesListFragment) getSupportFragmentManager()
                .findFragmentByTag(StoreServicesListFragment.class.getSimpleName());

        // When a fragment is already found, the category just read from the intent is not passed
        // on.
        if (null == listFragment) {
            postFragment(StoreServicesListFragment.newInstance(serviceCategory));
        }
    }
}
