/*
 * Shows the feedback form under a toolbar titled from profile_send_feedback, posting the form
 * fragment only on a fresh start.
 */
package com.pelnorio.android.mycommunity.feedback.activity;

import android.os.Bundle;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseToolbarActivity;
import com.pelnorio.android.mycommunity.feedback.fragment.SendFeedbackFragment;

/**
 * Hosts the feedback form.
 */
public class SendFeedbackActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.profile_send_feedback);
        if (savedInstanceState == null) {
            // On recreation the fragment manager restores the existing fragment, so no new one is
            // posted.
            postFragment(SendFeedbackFragment.newInstance());
        }
    }
}
