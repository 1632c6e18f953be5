/*
 * Loads the dashboard of the session's property and exposes it as LiveData for the screen.
 * loadDashboard runs the property, unit, bookings, messages and events requests together on the io
 * scheduler. Each request posts its own LiveData as it succeeds, and loadResource reports loading
 * and then one success or error for the whole set. updateBooking sends one booking action and
 * reports through that action's own result. openPost and onPayClicked emit one-shot navigation
 * events.
 */
package com.pelnorio.android.mycommunity.dashboard.viewModel;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.Session;
import com.pelnorio.android.mycommunity.broadcastreceivers.connectivity.ConnectivityChangeListener;
import com.pelnorio.android.mycommunity.core.framework.BaseViewModel;
import com.pelnorio.android.mycommunity.core.framework.NavigationEvent;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.core.framework.SingleLiveEvent;
import com.pelnorio.android.mycommunity.dashboard.DashboardService;
import com.pelnorio.android.mycommunity.data.entity.BasicUnitDetails;
import com.pelnorio.android.mycommunity.data.entity.BookingDetails;
import com.pelnorio.android.mycommunity.data.entity.Event;
import com.pelnorio.android.mycommunity.data.entity.Message;
import com.pelnorio.android.mycommunity.data.entity.Post;
import com.pelnorio.android.mycommunity.data.entity.Property;
import com.pelnorio.android.mycommunity.data.service.ZnadooService;

import java.util.Arrays;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The dashboard of the session's property: the property, its unit's balance, the latest message
 * and event, and the unit's stays with the actions on them.
 */
public class DashboardViewModel extends BaseViewModel {

    /**
     * The booking actions 1 to 4 as the server names them.
     */
    private static final String[] BOOKING_ACTIONS = {"book", "cancel", "check-in", "check-out"};

    /**
     * Taken from the application at construction, so the application must be MyCommunityApp.
     * Property, unit and user ids are read from it at each load.
     */
    private final Session session;
    private final DashboardService dashboardService;
    private final ZnadooService znadooService;

    private final MutableLiveData<Property> property = new MutableLiveData<>();
    private final MutableLiveData<Boolean> firstTabVisible = new MutableLiveData<>();
    private final MutableLiveData<Boolean> secondTabVisible = new MutableLiveData<>();
    private final MutableLiveData<BasicUnitDetails> unitDetails = new MutableLiveData<>();
    private final MutableLiveData<List<BookingDetails>> bookings = new MutableLiveData<>();
    /**
     * Whether the device reported a connection at the start of the last load.
     */
    private final MutableLiveData<Boolean> connectionOverlayState = new MutableLiveData<>();
    private final MutableLiveData<Message> message = new MutableLiveData<>();
    private final MutableLiveData<Message> dismissedMessage = new MutableLiveData<>();
    private final MutableLiveData<Event> event = new MutableLiveData<>();
    private final MutableLiveData<Event> dismissedEvent = new MutableLiveData<>();
    private final MutableLiveData<Resource<Void>> loadResource = new MutableLiveData<>();
    /**
     * One one-shot result per booking action, in the order of BOOKING_ACTIONS, so index action - 1
     * addresses both.
     */
    private final List<SingleLiveEvent<Resource<ZnadooService.UpdateBookingPayload>>> bookingResults = Arrays.asList(
            new SingleLiveEvent<>(), new SingleLiveEvent<>(), new SingleLiveEvent<>(), new SingleLiveEvent<>());
    private final SingleLiveEvent<NavigationEvent> navigationEvents = new SingleLiveEvent<>();

    public DashboardViewModel(Application application, DashboardService dashboardService, ZnadooService znadooService) {
        super(application);
        session = ((MyCommunityApp) application).getSession();
        this.dashboardService = dashboardService;
        this.znadooService = znadooService;
    }

    /**
     * Loads again when forced or when the last load is old. The balance is left out for a
     * property without a unit or a balance.
     */
    public void loadDashboard(boolean force) {
        // Without force, nothing happens unless isRefreshNeeded reports a refresh due. The refresh
        // is recorded before any request is sent.
        if (!force && !isRefreshNeeded()) {
            return;
        }
        updateLastRefresh();
        connectionOverlayState.setValue(ConnectivityChangeListener.isConnected(getApplication()));
        loadResource.setValue(Resource.loading());

        final long propertyRefId = session.getPropertyId().getPropertyRefId();
        // With no unit id the unit step completes at once and no balance is fetched.
        Completable unit = TextUtils.isEmpty(session.getUnitId()) ? Completable.complete()
                : dashboardService.getUnitDetails(propertyRefId, session.getUnitNumber(), session.getUnitId())
                .doOnSuccess(unitDetails::postValue).ignoreElement().onErrorComplete();
        // mergeArray subscribes all five at once, and the load succeeds only when each completes.
        // The unit step can never fail, thanks to onErrorComplete. The first error from the other
        // four ends the load with the generic error.
        addDisposable(Completable.mergeArray(unit,
                dashboardService.getProperty(session.getUserId(), propertyRefId).doOnSuccess(p -> {
                    // postValue because doOnSuccess runs on the io thread, not the main thread.
                    property.postValue(p);
                    // The payment and revision tab shows only for a property whose isZnadooClient
                    // is false.
                    firstTabVisible.postValue(!p.isZnadooClient());
                }).ignoreElement(),
                znadooService.getBookings(propertyRefId, session.getUnitId()).doOnSuccess(list -> {
                    bookings.postValue(list);
                    // The stay tab shows only when the unit has at least one booking.
                    secondTabVisible.postValue(!list.isEmpty());
                }).ignoreElement(),
                dashboardService.getMessages(propertyRefId).doOnSuccess(posts -> postLatest(posts, message, dismissedMessage)).ignoreElement(),
                dashboardService.getEvents(propertyRefId).doOnSuccess(posts -> postLatest(posts, event, dismissedEvent)).ignoreElement())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> loadResource.setValue(Resource.success(null)),
                        throwable -> loadResource.setValue(Resource.error(R.string.error_message_generic))));
    }

    /**
     * The last post of each kind wins: the server lists the oldest first.
     */
    private static <T extends Post> void postLatest(List<T> posts, MutableLiveData<T> latest, MutableLiveData<T> dismissed) {
        // For messages m1, m2 (dismissed) and m3, message ends on m3 and dismissedMessage on m2.
        // An empty list leaves both as they were. Because postValue keeps only the latest value
        // posted before the main thread runs, observers may see just the final one of each.
        for (T post : posts) {
            (post.isDismissed() ? dismissed : latest).postValue(post);
        }
    }

    /**
     * Action 1 books, 2 cancels, 3 checks in and 4 checks out; each has its own result.
     */
    public void updateBooking(BookingDetails booking, int action) {
        // action must be 1 to 4; 0 or 5 throws out of bounds before any request is sent.
        final SingleLiveEvent<Resource<ZnadooService.UpdateBookingPayload>> result = bookingResults.get(action - 1);
        // Observers see loading on that action's result before the request starts.
        result.setValue(Resource.loading());
        // The booking goes both by id in the call and as the body, with the action's server name
        // from BOOKING_ACTIONS.
        addDisposable(znadooService.updateBooking(booking.getId(), BOOKING_ACTIONS[action - 1], booking)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(payload -> result.setValue(Resource.success(payload)),
                        throwable -> result.setValue(Resource.error(R.string.error_message_generic))));
    }

    public void openPost(Post post, Bundle options) {
        Bundle extras = new Bundle();
        // The post travels as a Parcelable extra under this key; options pass on unchanged with
        // the navigation event.
        extras.putParcelable("com.pelnorio.android.mycommunity.POST", post);
        navigationEvents.setValue(new NavigationEvent("com.pelnorio.android.mycommunity.action.property.post_details",
                extras, options));
    }

    /**
     * The pay screen opens the unit's payment page, so the balance card (shown once the unit's details are in) hands
     * on its address.
     */
    public void onPayClicked() {
        Bundle extras = new Bundle();
        // getValue is null until the unit details have arrived, so this relies on being called
        // only from the balance card's pay button.
        extras.putString("payment_system_base_url", unitDetails.getValue().getPaymentSystemBaseUrl());
        navigationEvents.setValue(new NavigationEvent("com.pelnorio.android.mycommunity.action.property.pay", extras, null));
    }

    /**
     * Resource ids fed to the list Builder as section contents.
     */
    public int getPaymentContent() {
        return R.string.dashboard_payment_content;
    }

    public int getRevisionContent() {
        return R.string.dashboard_revision_content;
    }

    public int getStayContent() {
        return R.string.dashboard_stay_content;
    }

    public int getQuestionnaireContent() {
        return R.string.dashboard_questionnaire_content;
    }

    public LiveData<Property> getProperty() {
        return property;
    }

    public LiveData<Boolean> getFirstTabVisible() {
        return firstTabVisible;
    }

    public LiveData<Boolean> getSecondTabVisible() {
        return secondTabVisible;
    }

    public LiveData<BasicUnitDetails> getUnitDetails() {
        return unitDetails;
    }

    public LiveData<List<BookingDetails>> getBookings() {
        return bookings;
    }

    public LiveData<Boolean> getConnectionOverlayState() {
        return connectionOverlayState;
    }

    public LiveData<Message> getMessage() {
        return message;
    }

    public LiveData<Message> getDismissedMessage() {
        return dismissedMessage;
    }

    public LiveData<Event> getEvent() {
        return event;
    }

    public LiveData<Event> getDismissedEvent() {
        return dismissedEvent;
    }

    public LiveData<Resource<Void>> getLoadResource() {
        return loadResource;
    }

    /**
     * Each result getter exposes the SingleLiveEvent at its action's index: 0 book, 1 cancel, 2
     * check-in, 3 check-out.
     */
    public LiveData<Resource<ZnadooService.UpdateBookingPayload>> getBookingRequestResult() {
        return bookingResults.get(0);
    }

    public LiveData<Resource<ZnadooService.UpdateBookingPayload>> getCancelBookingResult() {
        return bookingResults.get(1);
    }

    public LiveData<Resource<ZnadooService.UpdateBookingPayload>> getCheckInResult() {
        return bookingResults.get(2);
    }

    public LiveData<Resource<ZnadooService.UpdateBookingPayload>> getCheckOutResult() {
        return bookingResults.get(3);
    }

    public LiveData<NavigationEvent> getNavigationEvents() {
        return navigationEvents;
    }
}
