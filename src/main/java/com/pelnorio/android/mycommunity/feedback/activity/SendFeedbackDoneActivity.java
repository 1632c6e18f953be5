/*
 * Shows the sent-feedback confirmation fragment, posting it only when there is no saved state;
 * unlike the form screen, it sets no title.
 */
package com.pelnorio.android.mycommunity.feedback.activity;

import android.os.Bundle;

import com.pelnorio.android.mycommunity.core.framework.BaseToolbarActivity;
import com.pelnorio.android.mycommunity.feedback.fragment.SendFeedbackFragmentDone;

/**
 * Hosts the confirmation that the feedback was sent.
 */
public class SendFeedbackDoneActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            postFragment(SendFeedbackFragmentDone.newInstance());
        }
    }
}
