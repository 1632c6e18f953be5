/*
 * Shows one Post from the intent in a details fragment, with the enter transition postponed in
 * onCreate. The toolbar title depends on the post type. Home and back finish through the activity
 * transition, and up finishes with the stay animation.
 */
package com.pelnorio.android.mycommunity.wall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.core.app.ActivityCompat;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseToolbarActivity;
import com.pelnorio.android.mycommunity.core.util.Preconditions;
import com.pelnorio.android.mycommunity.core.util.RegionalisationUtils;
import com.pelnorio.android.mycommunity.core.util.TransitionUtil;
import com.pelnorio.android.mycommunity.data.entity.Post;
import com.pelnorio.android.mycommunity.wall.fragment.PostDetailsFragment;

public class PostDetailsActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityCompat.postponeEnterTransition(this);

        Post post = getIntent().getParcelableExtra("com.pelnorio.android.mycommunity.POST");
        long regionId = getSession().getRegionId();
        String title;
        // Committee discussions get the regionalised discussion string alone. Other posts are
        // checked in the order discussion, event, notice, falling back to announcement, and the
        // chosen word is inserted into details_title_formatter.
        if (post.isCommitteeDiscussion()) {
            title = RegionalisationUtils.getRegionalisedString(this, regionId, R.string.discussion);
        } else {
            int titleStringId;
            if (post.isDiscussion()) {
                titleStringId = R.string.discussion;
            } else if (post.isEvent()) {
                titleStringId = R.string.event;
            } else if (post.isNotice()) {
                titleStringId = R.string.notice;
            } else {
                titleStringId = R.string.announcement;

            }
            title = String.format(getString(R.string.details_title_formatter), getString(titleStringId));
        }
        setTitle(title);

        Preconditions.checkNotNull(post, "Post missing.");
        showDetailsFragment(post);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            // Up from the toolbar reverses the activity transition instead of taking the default
            // up navigation.
            finishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishAfterTransition();
    }

    private void showDetailsFragment(Post post) {
        PostDetailsFragment fragment = (PostDetailsFragment) getSupportFragmentManager().findFragmentByTag(PostDetailsFragment.class.getSimpleName());
        if (fragment == null) {
            postFragment(PostDetailsFragment.newInstance(post));
        }
    }

    @Override
    protected void navigateUp(Intent upIntent) {
        // Finishes with the stay animation rather than starting upIntent.
        TransitionUtil.finishWithTransition(this, R.anim.stay);
    }

    /**
     * Returns the same stay animation that navigateUp uses.
     */
    protected int getExitAnimation() {
        return R.anim.stay;
    }

}
