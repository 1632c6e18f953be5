package com.pelnorio.android.mycommunity.documents.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.drawer.activity.DrawerBaseActivity;
import com.pelnorio.android.mycommunity.documents.fragment.DocumentsFragment;

public class DocumentsActivity extends DrawerBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.title_documents);
    }

    @NonNull
    @Override
    public String getFragmentTag() {
        return DocumentsFragment.class.getSimpleName();
    }

    @Override
    public void onViewShown() {
        super.onViewShown();

        // A new DocumentsFragment is posted only when the fragment manager holds none under the
        // tag returned by getFragmentTag, so repeated calls do not stack copies.
        DocumentsFragment documentsFragment = (DocumentsFragment) getSupportFragmentManager().findFragmentByTag(getFragmentTag());
        if (documentsFragment == null) postFragment(DocumentsFragment.newInstance());
    }
}
