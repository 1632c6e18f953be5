/*
 * Drawer screen that hosts one PropertyChargesFragment, tagged by its simple class name. The
 * screen's title comes from the intent extra ending in param.title. The fragment is posted only
 * when none with that tag already exists.
 */
package com.pelnorio.android.mycommunity.propertyCharges.activity;

import android.os.Bundle;

import com.pelnorio.android.mycommunity.core.drawer.activity.DrawerBaseActivity;
import com.pelnorio.android.mycommunity.propertyCharges.fragment.PropertyChargesFragment;

/**
 * Host of the charges screen (action property.propertycharges), titled by the extra param.title.
 */
public class PropertyChargesActivity extends DrawerBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no such extra, getStringExtra returns null and that null is passed to setTitle.
        setTitle(getIntent().getStringExtra("com.pelnorio.android.mycommunity.action.property.param.title"));
    }

    @Override
    public String getFragmentTag() {
        return PropertyChargesFragment.class.getSimpleName();
    }

    @Override
    public void onViewShown() {
        super.onViewShown();
        if (getSupportFragmentManager().findFragmentByTag(getFragmentTag()) == null) {
            // The tag check stops a fragment restored after recreation from being joined by a
            // second copy.
            postFragment(PropertyChargesFragment.newInstance());
        }
    }
}
