/*
 * Loads the document buckets for the session's community and user through DocumentRepository and
 * publishes them as Resource values in documentBuckets. loadDocuments fetches every bucket for the
 * current query, records each bucket's full document count, keeps its first four documents and
 * emits a loading resource first. loadMoreDocuments fetches up to 100 documents for one bucket
 * from an offset and merges them into the list already held, so it needs an earlier loadDocuments
 * result. Both run the repository call on the io scheduler and deliver on the main thread, where
 * LiveData.setValue must be called.
 */
package com.pelnorio.android.mycommunity.documents.viewModel;

import android.app.Application;
import android.text.TextUtils;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.Session;
import com.pelnorio.android.mycommunity.core.adapter.LoadMoreGroupBindingRecyclerViewAdapter;
import com.pelnorio.android.mycommunity.core.download.viewModel.BaseDownloadableViewModel;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.core.util.ValidationUtils;
import com.pelnorio.android.mycommunity.data.entity.Document;
import com.pelnorio.android.mycommunity.data.repository.DocumentRepository;
import com.pelnorio.android.mycommunity.documents.viewObject.DocumentBucket;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import timber.log.Timber;

public class DocumentsViewModel extends BaseDownloadableViewModel<Document, DocumentRepository> {

    /**
     * Taken from MyCommunityApp, so the Application given to the constructor must be that class;
     * it supplies the community and user ids for every fetch.
     */
    private final Session session;
    private final MutableLiveData<Resource<List<DocumentBucket>>> documentBuckets;
    private final MutableLiveData<String> searchQueryData;

    public DocumentsViewModel(Application application, DocumentRepository repository) {
        super(application, repository);

        this.session = ((MyCommunityApp) application).getSession();

        documentBuckets = new MutableLiveData<>();
        searchQueryData = new MutableLiveData<>();
    }

    public LiveData<Resource<List<DocumentBucket>>> getDocumentBuckets() {
        return documentBuckets;
    }

    /**
     * Each call builds a new mapped LiveData. While it is observed, every query change reaches
     * apply, which starts loadDocuments(false) with the new query before passing the query on.
     * With no active observer, a stored query triggers no reload.
     */
    public LiveData<String> getSearchQuery() {
        return Transformations.map(searchQueryData, new Function<String, String>() {
            @Override
            public String apply(String query) {
                loadDocuments(false);
                return query;
            }
        });
    }

    public void setSearchQuery(String searchQuery) {
        String currentSearch = searchQueryData.getValue();
        // A value is stored only when it differs from the current one: "ab" followed by "a" is
        // kept, but "a" again is ignored. With no current value, a query is stored only if
        // ValidationUtils.isValid accepts it. Once a value exists, any different one, empty or
        // null included, replaces it.
        if ((currentSearch != null && !currentSearch.equals(searchQuery)) || (currentSearch == null && ValidationUtils.isValid(searchQuery))) {
            searchQueryData.setValue(searchQuery);
        }
    }

    public void loadDocuments(final boolean refresh) {
        clearDisposables();

        // The refresh flag handed to the repository is true when the caller asks for it or when
        // isRefreshNeeded says so. startWith makes observers see a loading resource before the
        // fetched one.
        addDisposable(getRepository().fetchDocumentBuckets(session.getCommunityId(), session.getUserId(),
                searchQueryData.getValue(), refresh || isRefreshNeeded())
                .startWith(Resource.<List<DocumentBucket>>loading())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Resource<List<DocumentBucket>>>() {
                    @Override
                    public void accept(Resource<List<DocumentBucket>> resource) throws Exception {
                        applyBucketLimits(resource);
                        documentBuckets.setValue(resource);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.e(throwable, "Error while loading documents");
                        documentBuckets.setValue(Resource.<List<DocumentBucket>>error(R.string.message_problem_documents));
                    }
                }));

        // Runs right after subscribing, when the request has started, not when its result arrives.
        updateLastRefresh();
    }

    private void applyBucketLimits(Resource<List<DocumentBucket>> resource) {
        if (resource.data != null) {
            for (DocumentBucket bucket : resource.data) {
                // The count is taken before trimming, so it keeps the full size: a bucket returned
                // with 10 documents records 10 but shows only its first 4. While a search is
                // active, every bucket is marked fully loaded.
                bucket.setDocumentCount(bucket.getDocuments() == null ? 0 : bucket.getDocuments().size());
                bucket.setFullyLoaded(hasSearchQuery());
                if (bucket.getDocuments() != null && bucket.getDocuments().size() > 4)
                    bucket.setDocuments(bucket.getDocuments().subList(0, 4));
            }
        }
    }

    private boolean hasSearchQuery() {
        // Empty and null queries both count as no search.
        return searchQueryData != null && !TextUtils.isEmpty(searchQueryData.getValue());
    }

    public void loadMoreDocuments(LoadMoreGroupBindingRecyclerViewAdapter.MoreInfo info, final boolean ignoreTime) {
        clearDisposables();

        addDisposable(getRepository().fetchMoreDocumentBuckets(info.getBucketId(), info.getOffset(),
                100, session.getCommunityId(), session.getUserId(),
                searchQueryData.getValue(), ignoreTime || isRefreshNeeded())
                .startWith(Resource.<List<DocumentBucket>>loading())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Resource<List<DocumentBucket>>>() {
                    @Override
                    public void accept(Resource<List<DocumentBucket>> resource) throws Exception {
                        // Emissions for which isSuccess is false are dropped, so the list keeps
                        // its current contents.
                        if (resource.isSuccess()) {
                            // Requires documentBuckets to already hold a resource from an earlier
                            // load.
                            List<DocumentBucket> buckets = documentBuckets.getValue().data;

                            if (resource.data != null && resource.data.size() > 0) {
                                // Only the first returned bucket is merged, replacing the
                                // documents of the local bucket with the same id.
                                DocumentBucket bucket = resource.data.get(0);
                                for (DocumentBucket b : buckets) {
                                    if (b.getId().equals(bucket.getId())) {
                                        // A bucket recorded with 10 documents that comes back with
                                        // 30 gives 30 < 110, so it is marked fully loaded. If it
                                        // comes back with 110, it is not, and its count becomes
                                        // 110 for the next comparison.
                                        int newDocCount = bucket.getDocuments().size();
                                        // fewer than a full page of 100 beyond the current count -> nothing more to load
                                        boolean allLoaded = newDocCount < b.getDocumentCount() + 100;

                                        b.setDocuments(bucket.getDocuments());
                                        b.setDocumentCount(newDocCount);
                                        b.setFullyLoaded(hasSearchQuery() || allLoaded);
                                        break;
                                    }
                                }
                            } else {
                                // An empty result marks the bucket named in MoreInfo as fully
                                // loaded.
                                for (DocumentBucket bucket : buckets) {
                                    if (bucket.getId().equals(info.getBucketId())) {
                                        bucket.setFullyLoaded(true);
                                        break;
                                    }
                                }
                            }
                            // The same list object, with its buckets changed in place, is
                            // published inside a new Resource so that observers receive a fresh
                            // value.
                            documentBuckets.setValue(new Resource<>(resource.status, buckets, resource.error));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.e(throwable, "Error while loading documents");
                        // On failure the error resource keeps the current list, so the screen goes
                        // on showing what was already loaded.
                        documentBuckets.setValue(Resource.error(R.string.message_problem_documents, documentBuckets.getValue().data));
                    }
                }));
    }
}
