package com.pelnorio.android.mycommunity.insurance.fragment;

import android.content.Context;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.upload.adapter.ThumbnailAdapter;
import com.pelnorio.android.mycommunity.insurance.viewModel.RaiseClaimWizardViewModel;

import java.util.List;

/**
 * Stateless helper shared by the step fragments that collect attachments. It keeps no fields, so
 * each fragment can hold its own instance.
 */
final class AttachmentStepBehavior {
    /**
     * Prepare the specified fragment for use with this behavior.
     *
     * @param fragment The fragment.
     */
    void enableOptionsMenu(Fragment fragment) {
        fragment.setHasOptionsMenu(true);
    }

    /**
     * Setup the views for the attachments component.
     *
     * @param fragment    The parent fragment.
     * @param binding     The view binding.
     * @param viewModel   The associated view model.
     */
    void bindAttachments(
            Fragment fragment,
            ViewDataBinding binding,
            final RaiseClaimWizardViewModel viewModel
    ) {
        final ThumbnailAdapter adapter = new ThumbnailAdapter();

        // Deleting a thumbnail only tells the view model. The list shown is whatever the
        // attachments observer below delivers next.
        adapter.setOnThumbnailDeletedListener(new ThumbnailAdapter.OnThumbnailDeletedListener() {

            @Override
            public void onThumbnailDeleted(Uri uri) {
                viewModel.removeAttachment(uri);
            }
        });

        // The layout behind the binding must contain attachmentRecyclerView; otherwise this lookup
        // returns null and the next line throws.
        RecyclerView attachmentView = binding.getRoot().findViewById(R.id.attachmentRecyclerView);

        // Horizontal and not reversed, so thumbnails run left to right in list order.
        attachmentView.setLayoutManager(new LinearLayoutManager(fragment.requireContext(), RecyclerView.HORIZONTAL, false));
        attachmentView.setAdapter(adapter);

        viewModel.getAttachments().observe(fragment.getViewLifecycleOwner(), new Observer<List<Uri>>() {

            public void onChanged(List<Uri> documents) {
                adapter.setItems(documents);
            }
        });
    }

    /**
     * Add the attachment menu item.
     *
     * @param menu     The menu to add the item to.
     * @param inflater The menu inflater.
     */
    void inflateMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.raise_a_claim_menu, menu);
    }

    /**
     * Handle selection of the attachments menu item.
     *
     * @param item      The menu item.
     * @param context   The application context.
     * @param viewModel The associated view model.
     * @return {@code true} if the menu item was handled, otherwise {@code false}.
     */
    boolean handleMenuItem(MenuItem item, Context context, RaiseClaimWizardViewModel viewModel) {
        // Only the browse item is handled. Any other id returns false so the caller can pass it on
        // to its own fallback.
        switch (item.getItemId()) {
            case R.id.browse:
                viewModel.browseAttachments(context);
                return true;
        }
        return false;
    }
}
