/*
 * Community wall variant of the post list, titled community_wall and not marked as the committee
 * wall.
 */
package com.pelnorio.android.mycommunity.wall.activity;

import com.pelnorio.android.mycommunity.R;

public class CommunityWallActivity extends BasePostListActivity {

    @Override
    protected int getTitleResId() {
        return R.string.community_wall;
    }

    @Override
    protected boolean isCommitteeWall() {
        return false;
    }
}
