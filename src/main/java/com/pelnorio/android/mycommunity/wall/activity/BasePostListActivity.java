package com.pelnorio.android.mycommunity.wall.activity;

import android.os.Bundle;

import com.pelnorio.android.mycommunity.core.drawer.activity.DrawerBaseActivity;
import com.pelnorio.android.mycommunity.wall.fragment.PostListFragment;

/**
 * Hosts a PostListFragment. Subclasses supply the title resource and whether this is the committee
 * wall.
 */
abstract class BasePostListActivity extends DrawerBaseActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setTitle(getTitleResId());
    }

    @Override
    public String getFragmentTag() {
        return PostListFragment.class.getSimpleName();
    }

    @Override
    public void onViewShown() {
        super.onViewShown();

        // Looked up by the class's simple name, the same string getFragmentTag returns. It is
        // added only when absent, so recreation does not add a duplicate.
        PostListFragment fragment = (PostListFragment) getSupportFragmentManager().findFragmentByTag(getFragmentTag());
        if (fragment == null) {
            postFragment(PostListFragment.newInstance(isCommitteeWall(),
                    getIntent().getBooleanExtra("com.pelnorio.android.mycommunity.action.property.param.can_discuss_on_wall", false)));
        }
    }

    /**
     * Title string resource of the screen.
     */
    protected abstract int getTitleResId();

    /**
     * Whether this is the committee wall.
     */
    protected abstract boolean isCommitteeWall();
}
