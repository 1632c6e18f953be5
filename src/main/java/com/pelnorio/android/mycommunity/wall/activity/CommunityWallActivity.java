package com.pelnorio.android.mycommunity.wall.activity;

/**
 * The community wall, as opposed to the committee wall.
 */
public class CommunityWallActivity extends BasePostListActivity {

    @Override
    protected int getTitleResId() {
        return 2131755290;
    }

    @Override
    protected boolean isCommitteeWall() {
        // False marks this as the non-committee wall.
        return false;
    }
}
