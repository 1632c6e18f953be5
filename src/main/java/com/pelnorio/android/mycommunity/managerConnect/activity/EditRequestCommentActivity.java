/*
 * Toolbar screen for editing a request comment: it reads the comment from the launching intent and
 * hands it to a new edit fragment.
 */
package com.pelnorio.android.mycommunity.managerConnect.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseToolbarActivity;
import com.pelnorio.android.mycommunity.data.entity.RequestComment;
import com.pelnorio.android.mycommunity.managerConnect.fragment.EditRequestCommentFragment;

public class EditRequestCommentActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_edit_comment);
        // No null check happens here; whatever the extra holds, null included, goes on to
        // newInstance.
        RequestComment comment = getIntent().getParcelableExtra("com.pelnorio.android.mycommunity.COMMENT");
        showEditRequestCommentFragment(comment);
    }

    private void showEditRequestCommentFragment(RequestComment comment) {
        final FragmentManager fm = getSupportFragmentManager();
        EditRequestCommentFragment fragment = (EditRequestCommentFragment) fm.findFragmentByTag(EditRequestCommentFragment.class.getSimpleName());
        // A fragment found under this tag has survived recreation, so it is kept and the intent's
        // comment is not passed in again.
        if (fragment == null) {
            fragment = EditRequestCommentFragment.newInstance(comment);
            postFragment(fragment);
        }
    }
}
