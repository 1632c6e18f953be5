/*
 * Toolbar screen that shows one statement: onCreate reads the email id from the launching intent,
 * checks that one was supplied, and passes it to a new StatementDetailsFragment if none exists
 * under its tag.
 */
package com.pelnorio.android.mycommunity.billing.activity;

import android.os.Bundle;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.billing.fragment.StatementDetailsFragment;
import com.pelnorio.android.mycommunity.core.framework.BaseToolbarActivity;
import com.pelnorio.android.mycommunity.core.util.Preconditions;

public class StatementDetailsActivity extends BaseToolbarActivity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.global_details);

        // -1 is the default for an absent extra, so a caller must put a real id under this exact
        // key; an explicit -1 is treated the same as a missing one.
        final long emailId = getIntent().getLongExtra("com.pelnorio.android.mycommunity.EMAIL_ID", -1);
        Preconditions.checkArgument(emailId != -1, "Missing required Email ID");

        addStatementDetailsFragment(emailId);
    }

    private void addStatementDetailsFragment(long emailId) {
        StatementDetailsFragment fragment = (StatementDetailsFragment) getSupportFragmentManager()
                .findFragmentByTag(StatementDetailsFragment.class.getSimpleName());
        if (fragment == null) {
            postFragment(StatementDetailsFragment.newInstance(emailId));
        }
    }
}
