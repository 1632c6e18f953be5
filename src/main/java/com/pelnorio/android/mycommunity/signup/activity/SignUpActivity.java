/*
 * Hosts sign-up by posting a ChooseCommunityFragment when the activity is first created.
 */
package com.pelnorio.android.mycommunity.signup.activity;

import android.os.Bundle;

import com.pelnorio.android.mycommunity.core.framework.BaseActivity;
import com.pelnorio.android.mycommunity.signup.fragment.ChooseCommunityFragment;

/**
 * Hosts the sign-up screen, where the user chooses a community.
 */
public class SignUpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On restore, the fragment manager brings back the fragment already posted.
        if (savedInstanceState == null) {
            postFragment(ChooseCommunityFragment.newInstance());
        }
    }
}
