/*
 * Loads the session user's profile through the repository on an io thread. It publishes each state
 * (loading, the result, or a fixed error) to a LiveData the fragment observes. It also raises
 * navigation events for the feedback, language and contact actions. The repository must be
 * non-null, and the application must be a MyCommunityApp because the session is read from it.
 */
package com.pelnorio.android.mycommunity.userProfile.viewModel;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.Session;
import com.pelnorio.android.mycommunity.core.framework.BaseViewModel;
import com.pelnorio.android.mycommunity.core.framework.NavigationEvent;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.core.framework.SingleLiveEvent;
import com.pelnorio.android.mycommunity.core.util.Preconditions;
import com.pelnorio.android.mycommunity.data.entity.UserProfile;
import com.pelnorio.android.mycommunity.data.repository.UserProfileRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class UserProfileViewModel extends BaseViewModel {
    private final Session session;
    private final UserProfileRepository repository;
    /**
     * Receives Resource.loading() on subscribe, then either the repository's resource or an error
     * resource; results are set on the main thread.
     */
    private final MutableLiveData<Resource<UserProfile>> profileResult;

    public UserProfileViewModel(Application application, UserProfileRepository repo) {
        super(application);
        // Fails at construction instead of on the first loadProfile.
        Preconditions.checkNotNull(repo, "Repo can't be null");
        this.session = ((MyCommunityApp) application).getSession();
        this.repository = repo;
        profileResult = new MutableLiveData<>();
        // The navigationEvents field is declared further down but, being final, must be assigned
        // here.
        navigationEvents = new SingleLiveEvent<>();
    }

    // region loading user profile

    public LiveData<Resource<UserProfile>> getProfile() {
        return profileResult;
    }

    /**
     * Loads the user profile of the current user.
     *
     * @param forceUpdate whether the profile is to be force updated.
     */
    public void loadProfile(final boolean forceUpdate) {
        // Fetches the profile for the session's user id. The request is forced when the caller
        // asks for it or isRefreshNeeded says so. Results are observed on the main thread, and
        // the subscription is tracked through addDisposable.
        addDisposable(repository.getUserProfile(session.getUserId(),
                forceUpdate || isRefreshNeeded()
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs on the calling thread when the chain is subscribed, so loadProfile
                        // must be called from the main thread for setValue to work; observers see
                        // the loading state before any result.
                        profileResult.setValue(Resource.loading());
                    }
                })
                .subscribe(new Consumer<Resource<UserProfile>>() {
                    @Override
                    public void accept(Resource<UserProfile> userProfileResource) throws Exception {
                        profileResult.setValue(userProfileResource);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.e(throwable, "Error while loading user profile for user: " + session.getUserId());
                        // Every failure maps to the same error_load message; the throwable itself
                        // is only logged, with the user id.
                        profileResult.setValue(Resource.error(R.string.error_load));
                    }
                })
        );
        // Records the refresh when the request is subscribed, not when its result arrives, so it
        // is recorded even if the load later fails.
        updateLastRefresh();
    }
    //endregion

    //region navigation
    private final SingleLiveEvent<NavigationEvent> navigationEvents;

    public LiveData<NavigationEvent> getNavigationEvents() {
        return navigationEvents;
    }

    public void sendFeedback() {
        // Feedback carries null extras, while the other two actions pass an empty Bundle.
        navigationEvents.setValue(new NavigationEvent("com.pelnorio.android.mycommunity.action.send.feedback", null, null));
    }

    public void changeLanguage() {
        Bundle args = new Bundle();
        navigationEvents.setValue(new NavigationEvent("com.pelnorio.android.mycommunity.action.change.language", args, null));
    }

    public void openContact() {
        Bundle args = new Bundle();
        navigationEvents.setValue(new NavigationEvent("com.pelnorio.android.mycommunity.action.contact", args, null));
    }
    //endregion
}
