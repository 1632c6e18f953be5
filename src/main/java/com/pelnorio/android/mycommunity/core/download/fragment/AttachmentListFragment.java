/*
 * Shows a paged, searchable list of attachments that belong to one parent entity, which is passed
 * in the fragment arguments. onCreate hands the parent to the view model, and setupViews creates
 * the adapter and routes item taps to the view model. onViewCreated then observes the view model's
 * attachment resource and renders each non-null resource into both the binding and the adapter.
 * The search view in the options menu pushes every text change and every submit into the view
 * model's query, and the query's current value also reaches the adapter as its folder path.
 * Subclasses supply only the DiffUtil callback used to compare items.
 */
package com.pelnorio.android.mycommunity.core.download.fragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.download.adapter.AttachmentsAdapter;
import com.pelnorio.android.mycommunity.core.download.viewModel.BaseAttachmentsViewModel;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.core.util.Preconditions;
import com.pelnorio.android.mycommunity.data.entity.CommunityAttachment;
import com.pelnorio.android.mycommunity.data.entity.Entity;
import com.pelnorio.android.mycommunity.data.repository.DownloadableEntityRepository;
import com.pelnorio.android.mycommunity.databinding.FragmentAttachmentsListBinding;

public abstract class AttachmentListFragment<P extends Entity, A extends CommunityAttachment, VM extends BaseAttachmentsViewModel<P, A, ? extends DownloadableEntityRepository<A>>>
        extends BaseArchComponentsDownloadableFragment<A, VM>
        implements SearchView.OnQueryTextListener {

    private AttachmentsAdapter<A> adapter;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The parent must be passed under "arg_parent". If it is missing, the precondition below
        // rejects it before the view model is touched.
        Bundle safeArguments = getArguments();
        Entity parent = safeArguments.getParcelable("arg_parent");

        Preconditions.checkNotNull(parent, "Required parameter parent missing.");

        getViewModel().setParent(parent);
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attachments_list;
    }

    @Override
    protected int getRecyclerId() {
        return R.id.view_recycler;
    }

    @Override
    protected void setupViews(final View view) {
        // render reads this field, so it must be set before the observer registered in
        // onViewCreated delivers its first resource.
        adapter = new AttachmentsAdapter<>(requireContext(), createDiffCallback());
        adapter.setOnItemClickListener(new AttachmentsAdapter.OnItemClickListener<A>() {
            @Override
            public void onItemClick(final View view, final A item) {
                // Each tap first sets the view model's mode to 0 and then reports the item, with
                // false as the second argument, in that order.
                getViewModel().setMode(0);

                getViewModel().onAttachmentSelected(item, false);
            }
        });

        binding().recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding().recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onBindingCreated(final ViewDataBinding viewDataBinding) {
        // nothing to do
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getViewModel()
                .getAttachments()
                .observe(this, new Observer() {
                    @Override
                    public void onChanged(final Object o) {
                        onResource((Resource) o);
                    }

                    public void onResource(final Resource<PagedList<A>> listResource) {
                        // A null resource is ignored, which leaves the last rendered state on
                        // screen.
                        if (listResource != null) {
                            render(listResource);
                        }
                    }
                });
    }

    private void render(final Resource<PagedList<A>> listResource) {
        binding().setResource(listResource);
        // executePendingBindings applies the resource to the layout immediately instead of on the
        // next frame, so the layout matches the list submitted below.
        binding().executePendingBindings();

        final PagedList<A> safeData = listResource.data;

        // The folder path is set before submitList, so the adapter already holds the current query
        // when it binds the new list.
        adapter.setFolderPath(getViewModel().getSearchQuery().getValue());
        adapter.submitList(safeData);
    }

    @Override
    public void onNoData() {
        // nothing to do
    }

    @Override
    protected void onRetry() {
        // nothing to do
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.attachments_menu, menu);

        MenuItem searchMenuItem = menu.findItem(R.id.menu_item_search);
        // If the menu item has no action view, searchView is null. In that case no listener is
        // attached and typing does not change the query.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);

        if (searchView != null) {
            // The inner text field is found by the AppCompat id search_src_text, and its text and
            // hint colors are changed there.
            SearchView.SearchAutoComplete searchAutoCompleteTextView = searchView.findViewById(
                    androidx.appcompat.R.id.search_src_text);
            searchAutoCompleteTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.search_text_color));
            searchAutoCompleteTextView.setHintTextColor(ContextCompat.getColor(requireActivity(), R.color.search_hint_color));

            searchView.setOnQueryTextListener(this);
        }
    }

    protected abstract DiffUtil.ItemCallback<A> createDiffCallback();

    @Override
    public boolean onQueryTextSubmit(final String query) {
        // Returning true marks the submit as handled, so the SearchView takes no default action.
        getViewModel().setQuery(query);

        return true;
    }

    @Override
    public boolean onQueryTextChange(final String query) {
        // Every keystroke updates the query, including a change to an empty string when the field
        // is cleared.
        getViewModel().setQuery(query);

        return true;
    }

    @Override
    public void onStart() {
        // The refresh layout is enabled only between onStart and onStop: it is switched on before
        // the base call on entry and off after the base call on exit.
        binding().refreshLayout.setEnabled(true);

        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

        binding().refreshLayout.setEnabled(false);
    }

    /**
     * This casts the base class's binding field. The cast holds only for the layout returned by
     * getLayoutId.
     */
    private FragmentAttachmentsListBinding binding() {
        return (FragmentAttachmentsListBinding) binding;
    }
}
