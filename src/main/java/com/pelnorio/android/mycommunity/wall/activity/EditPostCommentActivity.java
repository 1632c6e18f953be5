/*
 * Shows the comment editor for the PostComment taken from the intent, under the
 * submit_comment_title title.
 */
package com.pelnorio.android.mycommunity.wall.activity;

import android.os.Bundle;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseToolbarActivity;
import com.pelnorio.android.mycommunity.data.entity.PostComment;
import com.pelnorio.android.mycommunity.wall.fragment.EditPostCommentFragment;

public class EditPostCommentActivity extends BaseToolbarActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setTitle(R.string.submit_comment_title);
        PostComment comment = getIntent().getParcelableExtra("com.pelnorio.android.mycommunity.COMMENT");
        showEditFragment(comment);
    }

    private void showEditFragment(PostComment comment) {
        // The fragment is looked up by its class's simple name and created only when absent, so a
        // recreated activity reuses the restored one; the comment extra is passed on without a
        // null check.
        EditPostCommentFragment fragment = (EditPostCommentFragment) getSupportFragmentManager().findFragmentByTag(EditPostCommentFragment.class.getSimpleName());
        if (fragment == null) {
            postFragment(EditPostCommentFragment.newInstance(comment));
        }
    }
}
