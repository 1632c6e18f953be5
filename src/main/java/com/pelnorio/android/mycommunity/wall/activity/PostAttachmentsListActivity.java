/*
 * Lists the attachments of the Post taken from the intent, under the attachments_list title; the
 * post is required and checked before the fragment is added.
 */
package com.pelnorio.android.mycommunity.wall.activity;

import android.os.Bundle;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseToolbarActivity;
import com.pelnorio.android.mycommunity.core.util.Preconditions;
import com.pelnorio.android.mycommunity.data.entity.Post;
import com.pelnorio.android.mycommunity.wall.fragment.PostAttachmentsListFragment;

public class PostAttachmentsListActivity extends BaseToolbarActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setTitle(R.string.attachments_list);

        Post post = getIntent().getParcelableExtra("com.pelnorio.android.mycommunity.POST");
        // Rejects a missing post before any fragment is created.
        Preconditions.checkNotNull(post, "Post can't be null");
        showAttachmentsFragment(post);
    }

    private void showAttachmentsFragment(Post post) {
        // Added only when no fragment with the class's simple name exists, so a recreated activity
        // keeps its restored fragment.
        PostAttachmentsListFragment fragment = (PostAttachmentsListFragment) getSupportFragmentManager().findFragmentByTag(PostAttachmentsListFragment.class.getSimpleName());
        if (fragment == null) {
            postFragment(PostAttachmentsListFragment.newInstance(post));
        }
    }
}
