/*
 * Shows the document buckets in a recycler and connects them to DocumentsViewModel. One observer
 * pushes each bucket resource into the adapter and the layout binding, and another passes the
 * current search query to the adapter. Observing that query also makes the view model reload the
 * documents whenever it changes, and the toolbar SearchView feeds typed text into it. Tapping a
 * document starts a download, and tapping a bucket's more footer asks for the next page. The first
 * load passes refresh as false, whereas swipe refresh and retry pass true.
 */
package com.pelnorio.android.mycommunity.documents.fragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.adapter.BaseBindingRecyclerViewAdapter;
import com.pelnorio.android.mycommunity.core.adapter.LoadMoreGroupBindingRecyclerViewAdapter;
import com.pelnorio.android.mycommunity.core.download.fragment.BaseArchComponentsDownloadableFragment;
import com.pelnorio.android.mycommunity.core.download.fragment.DownloadConfirmationDialogFragment;
import com.pelnorio.android.mycommunity.core.download.fragment.DownloadProgressDialogFragment;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.data.entity.Document;
import com.pelnorio.android.mycommunity.databinding.FragmentDocumentsBinding;
import com.pelnorio.android.mycommunity.documents.adapter.DocumentBucketsAdapter;
import com.pelnorio.android.mycommunity.documents.viewModel.DocumentsViewModel;
import com.pelnorio.android.mycommunity.documents.viewObject.DocumentBucket;

import java.util.List;

public class DocumentsFragment extends BaseArchComponentsDownloadableFragment<Document, DocumentsViewModel>
        implements SearchView.OnQueryTextListener,
        DownloadConfirmationDialogFragment.DownloadConfirmationListener,
        DownloadProgressDialogFragment.DownloadListener{

    /**
     * Created in setupViews and read by both observers registered in onViewCreated, so setupViews
     * has to run before them.
     */
    private DocumentBucketsAdapter bucketsAdapter;

    public static DocumentsFragment newInstance() {
        return new DocumentsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Shows the refresh indicator from the start, before the first load has been requested.
        setRefreshing(true);
    }

    @Override
    protected Class<DocumentsViewModel> getViewModelClass() {
        return DocumentsViewModel.class;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_documents;
    }

    @Override
    protected int getRecyclerId() {
        return R.id.documents_recycler;
    }

    @Override
    protected void setupViews(View view) {
        getBinding().documentsRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));

        bucketsAdapter = new DocumentBucketsAdapter();
        bucketsAdapter.setOnItemClickListener(new BaseBindingRecyclerViewAdapter.OnItemClickListener<Document>() {
            @Override
            public void onItemClick(View view, Document document) {
                // A tap on a document row goes straight to startDownload with that document.
                DocumentsFragment.this.startDownload(document);
            }
        });
        bucketsAdapter.setOnMoreClickListener(new BaseBindingRecyclerViewAdapter.OnItemClickListener<LoadMoreGroupBindingRecyclerViewAdapter.MoreInfo>() {
            @Override
            public void onItemClick(View view, LoadMoreGroupBindingRecyclerViewAdapter.MoreInfo moreInfo) {
                // The footer's MoreInfo carries the bucket id and offset the view model uses for
                // the next page. Passing true forces the refresh flag for that fetch regardless of
                // isRefreshNeeded.
                getViewModel().loadMoreDocuments(moreInfo, true);
            }
        });

        getBinding().documentsRecycler.setAdapter(bucketsAdapter);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Null resources are skipped, and every other one, whatever its status, goes through
        // showResource.
        getViewModel().getDocumentBuckets().observe(getViewLifecycleOwner(), new Observer<Resource<List<DocumentBucket>>>() {
            @Override
            public void onChanged(Resource<List<DocumentBucket>> resource) {
                if (resource != null)
                    showResource(resource);
            }
        });

        // getSearchQuery returns a mapped LiveData whose mapping calls loadDocuments(false), so
        // this observer is what makes a changed query reload the list, not only repaint the
        // highlights.
        getViewModel().getSearchQuery().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String searchQuery) {
                bucketsAdapter.setSearchQuery(searchQuery);
            }
        });

        // Initial load without forcing a refresh; the results arrive through the bucket observer
        // above.
        getViewModel().loadDocuments(false);
    }

    private void showResource(Resource<List<DocumentBucket>> resource) {
        // The adapter takes the resource's data as is. The binding then gets the whole resource
        // and is flushed at once, so views bound to it update before any error is shown.
        bucketsAdapter.setItems(resource.data);
        getBinding().setResource(resource);
        getBinding().executePendingBindings();
        if (resource.hasErrorMessage()) showError(resource.error);
    }

    @Override
    @Deprecated
    protected void onBindingCreated(ViewDataBinding binding) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.documents_menu, menu);

        MenuItem item = menu.findItem(R.id.menu_search);
        SearchView searchView = (SearchView) item.getActionView();
        if (searchView != null) {
            // The SearchView's inner text field is restyled so that the typed text and the hint
            // use the toolbar colours.
            SearchView.SearchAutoComplete searchAutoComplete = searchView.findViewById(R.id.search_src_text);
            searchAutoComplete.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorToolbarTitle));
            searchAutoComplete.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.colorSearchViewHint));
            searchView.setOnQueryTextListener(this);
        }
    }

    @Override
    protected String getScreenName() {
        return "Documents";
    }

    @Override
    public void onRefresh() {
        getViewModel().loadDocuments(true);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        getViewModel().setSearchQuery(query);
        // Returning false from both callbacks leaves the SearchView's default handling in place.
        // The text is only forwarded, and setSearchQuery drops a value equal to the current one.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        getViewModel().setSearchQuery(newText);
        return false;
    }

    @Override
    protected void onRetry() {
        getViewModel().loadDocuments(true);
    }

    /**
     * Casts the binding field held by the base class; the fragment_documents layout from
     * getLayoutId is what yields a FragmentDocumentsBinding.
     */
    private FragmentDocumentsBinding getBinding() {
        return ((FragmentDocumentsBinding) binding);
    }
}
