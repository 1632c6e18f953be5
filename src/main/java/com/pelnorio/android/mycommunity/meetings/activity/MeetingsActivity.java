/*
 * Drawer screen titled Meetings that hosts one MeetingsFragment, looked up by its simple class
 * name as the tag.
 */
package com.pelnorio.android.mycommunity.meetings.activity;

import android.os.Bundle;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.drawer.activity.DrawerBaseActivity;
import com.pelnorio.android.mycommunity.meetings.fragment.MeetingsFragment;

/**
 * The drawer's Meetings screen: the selected property's meetings.
 */
public class MeetingsActivity extends DrawerBaseActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(R.string.menu_meetings);
    }

    @Override
    public String getFragmentTag() {
        return MeetingsFragment.class.getSimpleName();
    }

    @Override
    public void onViewShown() {
        super.onViewShown();
        // The tag check stops a second fragment from being posted when one already exists, for
        // example one restored after recreation.
        if (getSupportFragmentManager().findFragmentByTag(getFragmentTag()) == null) {
            postFragment(new MeetingsFragment());
        }
    }
}
