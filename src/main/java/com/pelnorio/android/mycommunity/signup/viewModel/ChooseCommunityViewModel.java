package com.pelnorio.android.mycommunity.signup.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseViewModel;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.core.util.Preconditions;
import com.pelnorio.android.mycommunity.core.util.UserInputUtils;
import com.pelnorio.android.mycommunity.signup.payload.Community;
import com.pelnorio.android.mycommunity.signup.service.CommunityService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import timber.log.Timber;

/**
 * View model used for handling the user input while searching a community
 */
public class ChooseCommunityViewModel extends BaseViewModel {

    private final CommunityService communityService;
    private final PublishProcessor<String> searchQueryProcessor;
    private final MediatorLiveData<Resource<List<Community>>> communitiesResult;
    private final MutableLiveData<ScreenMode> screenModeData;
    private final MutableLiveData<Community> selectedCommunityData;
    private Disposable searchDisposable;

    public ChooseCommunityViewModel(@NonNull Application app,
                                    @NonNull CommunityService communityService) {
        super(app);
        // Fails at construction on a null service, not at the first search.
        Preconditions.checkNotNull(communityService, "Service can't be null");

        this.communityService = communityService;

        final MutableLiveData<String> searchQueryData = new MutableLiveData<>();
        // Queries reach searchCommunities only through searchQueryData, which is handed to
        // createProcessor. submitQuery never starts a search directly.
        searchQueryProcessor = UserInputUtils.createProcessor(searchQueryData);
        communitiesResult = new MediatorLiveData<>();
        // A MediatorLiveData listens to its sources only while it has active observers. No search
        // starts unless getCommunities is being observed.
        communitiesResult.addSource(searchQueryData, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                handleQuery(s);
            }

            public void handleQuery(String s) {
                searchCommunities(s);
            }
        });

        // Both start with no value, so their observers receive nothing until openSearch or
        // selectCommunity runs.
        screenModeData = new MutableLiveData<>();
        selectedCommunityData = new MutableLiveData<>();
    }

    /**
     * @return The results of the search query operation
     */
    public LiveData<Resource<List<Community>>> getCommunities() {
        return communitiesResult;
    }

    /**
     * @return The current screen mode that explain the screen should be visible to the user
     */
    public LiveData<ScreenMode> getScreenMode() {

        return screenModeData;
    }

    /**
     * @return The selected community that has been choosen from the list of results. While
     * observing this element, make sure that is not null before handling it.
     */
    public LiveData<Community> getSelectedCommunity() {
        return selectedCommunityData;
    }

    /**
     * Switch to screen mode to {@link ScreenMode#SEARCH}. We let the observers know about this
     * through {@link #screenModeData}
     */
    public void openSearch() {
        screenModeData.setValue(ScreenMode.SEARCH);
    }

    /**
     * Back to {@link ScreenMode#INITIAL} without a selection, e.g. on a back press in search mode.
     */
    public void closeSearch() {
        screenModeData.setValue(ScreenMode.INITIAL);
    }

    /**
     * The user has selected the given community. We back to {@link ScreenMode#INITIAL}. We let the
     * observers know about this through {@link #screenModeData} and {@link #selectedCommunityData}
     *
     * @param community The community selected by the user.
     */
    public void selectCommunity(Community community) {
        selectedCommunityData.setValue(community);

        screenModeData.setValue(ScreenMode.INITIAL);
    }

    /**
     * Submit a search query to the view model which will perform the actual search request
     *
     * @param searchQuery Raw user input
     */
    public void submitQuery(String searchQuery) {
        // The text is passed unchanged. The fragment calls this only once the minimum query length
        // is reached.
        searchQueryProcessor.onNext(searchQuery);
    }

    /**
     * Clear the internal data used for search result, by emitting a successful resource with no
     * data through {@link #communitiesResult}
     */
    public void clearSearchResults() {
        // This is a success with null data, not an error, so no error message is shown. Observers
        // must accept null data.
        communitiesResult.setValue(Resource.success(null));
    }

    /**
     * The name is final because the error handler captures it for the log message.
     */
    private void searchCommunities(final String name) {
        // An earlier search still running is dropped, so its late answer can't replace this one's.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        Disposable disposable = communityService.getCommunityWithName(name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        communitiesResult.setValue(Resource.loading());
                    }
                })
                .subscribe(new Consumer<List<Community>>() {
                    @Override
                    public void accept(List<Community> communities) throws Exception {
                        // The list is passed on as received; an empty list still counts as a
                        // success.
                        communitiesResult.setValue(Resource.success(communities));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The query is logged with the throwable, while the screen only gets the
                        // generic error string.
                        Timber.e(throwable, "Error while searching for community with name: "
                                + name);

                        communitiesResult.setValue(Resource.error(R.string.error_generic));
                    }
                });

        // The subscription is registered with addDisposable so the base view model holds it.
        addDisposable(disposable);
        searchDisposable = disposable;
    }

    /**
     * A screen mode that defines the current status of the screen. It can have two states:
     * the initial one (not performing any search and the research one, typing a query in the
     * edit text view and show the results of the search)
     */
    public enum ScreenMode {
        INITIAL, SEARCH
    }

    public void clear() {
        // NO OP
    }
}
