package com.pelnorio.android.mycommunity.wall.activity;

import android.os.Bundle;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.util.RegionalisationUtils;

public class CommitteeWallActivity extends BasePostListActivity {


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Replaces the title set by the base onCreate with the regionalised committee title for
        // the current region.
        setTitle(RegionalisationUtils.getBoardWallTitle(this, getSession().getRegionId()));
    }

    @Override
    protected int getTitleResId() {
        return R.string.committee_wall;
    }

    @Override
    protected boolean isCommitteeWall() {
        return true;
    }
}
