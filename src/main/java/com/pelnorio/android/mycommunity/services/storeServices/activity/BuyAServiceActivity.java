/*
 * Hosts the BuyAServiceFragment inside the drawer activity under the services title. In
 * onViewShown it looks the fragment up with the tag from getFragmentTag and posts a new instance
 * only when none is found.
 */
package com.pelnorio.android.mycommunity.services.storeServices.activity;

import android.os.Bundle;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.drawer.activity.DrawerBaseActivity;
import com.pelnorio.android.mycommunity.services.storeServices.fragment.BuyAServiceFragment;

public class BuyAServiceActivity extends DrawerBaseActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.services);
    }

    @Override
    public void onViewShown() {
        super.onViewShown();
        final BuyAServiceFragment listFragment = (BuyAServiceFragment) getSupportFragmentManager()
                .findFragmentByTag(getFragmentTag());

        // A fragment already attached under this tag, for example one restored with the activity,
        // is reused and not replaced.
        if (null == listFragment) {
            postFragment(BuyAServiceFragment.newInstance());
        }
    }

    @Override
    public String getFragmentTag() {
        return BuyAServiceFragment.class.getSimpleName();
    }
}
