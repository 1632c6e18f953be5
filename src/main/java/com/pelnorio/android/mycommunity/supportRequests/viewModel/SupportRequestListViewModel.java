/*
 * Loads the current session user's support requests from the repository and publishes them as a
 * Resource through LiveData. Tab index 1 requests the open state and every other index requests
 * the non-open state. selectTab reloads only when the tab changes or a refresh or first load of
 * tab 1 is due, while refresh always forces a reload. Each load first disposes earlier
 * subscriptions, posts a loading resource, and turns any error into a generic error resource.
 */
package com.pelnorio.android.mycommunity.supportRequests.viewModel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.Session;
import com.pelnorio.android.mycommunity.core.framework.BaseViewModel;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.core.util.Preconditions;
import com.pelnorio.android.mycommunity.data.entity.SupportRequest;
import com.pelnorio.android.mycommunity.data.repository.SupportRequestRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class SupportRequestListViewModel extends BaseViewModel {

  /*vars*/
  private int selectedTab;
  /**
   * Becomes true once a load has run while tab 1 was selected and never goes back to false. Until
   * then, choosing tab 1 forces a request.
   */
  private boolean initialLoadDone;
  private final MutableLiveData<Resource<PagedList<SupportRequest>>> requestsLiveData;
  private final MutableLiveData<Resource<Void>> stateLiveData;
  private final SupportRequestRepository repository;
  private final Session session;

  public SupportRequestListViewModel(Application application,
      SupportRequestRepository supportRequestRepository) {
    super(application);
    Preconditions.checkNotNull(supportRequestRepository, "Repository can't  be null");
    requestsLiveData = new MutableLiveData<>();
    stateLiveData = new MutableLiveData<>();
    this.repository = supportRequestRepository;

    // The application passed in must be a MyCommunityApp, otherwise this cast throws.
    session = ((MyCommunityApp) application).getSession();
  }

  public void loadRequests(boolean openState, boolean forceRefresh) {
    // Disposing the previous subscription stops a slower earlier load, for example from another
    // tab, from overwriting this one's result.
    clearDisposables();

    // Example: switching to tab 1 for the first time makes needsInitialLoad true, so the third
    // repository argument is true even without a forced refresh.
    final boolean forceRequest = forceRefresh || isRefreshNeeded() || needsInitialLoad();

    addDisposable(repository.getSupportRequests(session.getUserId(), openState, forceRequest)
        .doOnSubscribe(new Consumer<Disposable>() {
      @Override
      public void accept(Disposable disposable) throws Exception {
        // doOnSubscribe sits above subscribeOn, so it runs on the io thread. That is why it uses
        // postValue instead of setValue.
        requestsLiveData.postValue(Resource.loading());
      }
    })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Resource<PagedList<SupportRequest>>>() {
          @Override
          public void accept(Resource<PagedList<SupportRequest>> listResource) throws Exception {
            // observeOn(mainThread) makes setValue legal here.
            requestsLiveData.setValue(listResource);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            Timber.e(throwable, "Error while loading support requests");
            // The cause is only logged, and the observer receives a generic message resource. The
            // stream ends after this, so a new load is needed to retry.
            requestsLiveData.setValue(Resource.error(R.string.unexpected_error));
          }
        }));

    // The refresh time is recorded when the load is started, not when data arrives.
    updateLastRefresh();

    markInitialLoadDone();
  }

  public void refresh() {
    loadRequests(1 == selectedTab, true);
  }

  public void selectTab(int newSelectedTab) {
    // On the first call with tab 0, the index equals the default 0, so whether that first load
    // runs depends on isRefreshNeeded alone.
    if (newSelectedTab != selectedTab || isRefreshNeeded() || needsInitialLoad()) {
      selectedTab = newSelectedTab;
      loadRequests(1 == selectedTab, false);
    }
  }

  private void markInitialLoadDone() {
    // Only sets the flag while tab 1 is selected, and the OR keeps it set afterwards. A load on
    // tab 0 leaves it false, and a later load on tab 1 sets it true.
    initialLoadDone |= !initialLoadDone && 1 == selectedTab;
  }

  private boolean needsInitialLoad() {
    return !initialLoadDone && 1 == selectedTab;
  }

  public MutableLiveData<Resource<PagedList<SupportRequest>>> getRequestsLiveData() {
    return requestsLiveData;
  }
}
