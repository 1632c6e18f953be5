/*
 * Hosts the support request list under its toolbar title and posts the list fragment when the
 * activity is first created.
 */
package com.pelnorio.android.mycommunity.supportRequests.activity;

import android.os.Bundle;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseToolbarActivity;
import com.pelnorio.android.mycommunity.supportRequests.fragment.SupportRequestListFragment;

/**
 * Hosts the user's support requests.
 */
public class SupportRequestListActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_support_requests);
        // On restore, the fragment manager brings back the list fragment already posted.
        if (savedInstanceState == null) {
            postFragment(SupportRequestListFragment.newInstance());
        }
    }
}
