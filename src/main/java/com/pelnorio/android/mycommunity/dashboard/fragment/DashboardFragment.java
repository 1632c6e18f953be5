/*
 * Shows the dashboard screen inside the dashboard activity: one recycler view whose list adapter
 * also holds a bookings adapter, fed by a view model built from the application's factory.
 * setupViews creates the adapters and click listeners, and onViewCreated observes each live value
 * of the view model and pushes it into the adapter, the activity header or a dialog. Booking taps
 * go through a confirm dialog to the view model, and their results come back through four
 * observers that share one handler for the loading dialog, the result dialog and the refresh.
 * onResume decides whether to force a reload by combining the property-changed flag with static
 * refresh flags on ServiceFactory, which onActivityResult and the result dialog set. The list's
 * scroll position is kept in the instance state and applied on the next resume.
 */
package com.pelnorio.android.mycommunity.dashboard.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.dialog.LoadingDialogFragment;
import com.pelnorio.android.mycommunity.core.framework.BaseNavigationFragment;
import com.pelnorio.android.mycommunity.core.framework.NavigationEvent;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.core.framework.SupervisingController;
import com.pelnorio.android.mycommunity.core.framework.ViewModel;
import com.pelnorio.android.mycommunity.core.retrofit.ServiceFactory;
import com.pelnorio.android.mycommunity.core.util.LegacyContract;
import com.pelnorio.android.mycommunity.core.util.Preconditions;
import com.pelnorio.android.mycommunity.core.util.RegionalisationUtils;
import com.pelnorio.android.mycommunity.dashboard.activity.DashboardActivity;
import com.pelnorio.android.mycommunity.dashboard.adapter.BookingDetailsListAdapter;
import com.pelnorio.android.mycommunity.dashboard.adapter.DashboardListAdapter;
import com.pelnorio.android.mycommunity.dashboard.utils.RangeValidator;
import com.pelnorio.android.mycommunity.dashboard.viewModel.DashboardViewModel;
import com.pelnorio.android.mycommunity.data.entity.BasicUnitDetails;
import com.pelnorio.android.mycommunity.data.entity.BookingDetails;
import com.pelnorio.android.mycommunity.data.entity.Event;
import com.pelnorio.android.mycommunity.data.entity.Message;
import com.pelnorio.android.mycommunity.data.entity.Post;
import com.pelnorio.android.mycommunity.data.entity.Property;
import com.pelnorio.android.mycommunity.data.service.ZnadooService;
import com.pelnorio.android.mycommunity.databinding.FragmentDashboardBinding;

import java.util.Calendar;
import java.util.List;

/**
 * Needs a DashboardActivity host, checked in onAttach, because several callbacks cast
 * getActivity() to it to update the header and the navigation.
 */
public class DashboardFragment extends BaseNavigationFragment {

    /**
     * The flag travels in the arguments bundle so it survives recreation. onCreate reads it back
     * and requires the bundle, so the fragment must be built here rather than with the bare
     * constructor.
     */
    public static DashboardFragment newInstance(boolean isPropertyChanged) {
        DashboardFragment fragment = new DashboardFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_PROPERTY_CHANGED_ARG, isPropertyChanged);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Key shared by newInstance, which writes the flag, and onCreate, which reads it.
     */
    private static final String IS_PROPERTY_CHANGED_ARG = "is_property_changed";

    private DashboardViewModel viewModel;
    private DashboardListAdapter listAdapter;
    private BookingDetailsListAdapter bookingAdapter;
    /**
     * True when the next onResume must force a fresh load. It is set from the arguments or by
     * markPropertyChanged, and it is cleared after every resume.
     */
    private boolean isPropertyChanged;
    /**
     * Scroll state of the layout manager. It is held from onSaveInstanceState or
     * onViewStateRestored until the next onResume, where it is applied once and then cleared.
     */
    private Parcelable dashboardState;

    /**
     * Both base-class hooks return plain legacy contract objects; the screen's data comes from the
     * DashboardViewModel obtained in onCreate.
     */
    @Override
    protected SupervisingController createSupervisingController() {
        return createController();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dashboard;
    }

    @Override
    protected int getNavigationItemId() {
        return R.id.nav_dashboard;
    }

    @Override
    protected ViewModel createViewModel() {
        return createLegacyViewModel();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing here at attach time is clearer than a ClassCastException later in the callbacks
        // that cast getActivity().
        if (!(context instanceof DashboardActivity)) {
            throw new IllegalArgumentException("The Dashboard Fragment must be hosted by a " +
                    "Dashboard Activity");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelProvider.Factory factory =
                ((MyCommunityApp) getActivity().getApplication()).getViewModelFactory("Dashboard");
        // The view model is scoped to this fragment, so it outlives configuration changes and the
        // live data observed in onViewCreated keeps its last values.
        viewModel = ViewModelProviders.of(this, factory).get(DashboardViewModel.class);
        setHasOptionsMenu(true);

        Bundle args = getArguments();
        // getArguments() is null when the fragment was made without newInstance, and the flag
        // below could then not be read.
        Preconditions.checkNotNull(args, "No arguments found." +
                " Did you create the fragment using getInstance()?");

        isPropertyChanged = args.getBoolean(IS_PROPERTY_CHANGED_ARG);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The state is kept in the field as well as in the bundle, so a resume without full
        // recreation still restores the same position.
        dashboardState = getBinding().recyclerView.getLayoutManager().onSaveInstanceState();
        outState.putParcelable("dashboard_state", dashboardState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A null bundle means a fresh start, and the field is then left as it is.
        if (savedInstanceState != null) {
            dashboardState = savedInstanceState.getParcelable("dashboard_state");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Moves a refresh that was queued while the screen was away, such as by a successful pay
        // result in onActivityResult, into the flag that applies now. The pending flag is cleared
        // so it counts for one resume only; on a later resume with nothing pending, forceRefresh
        // goes back to false.
        ServiceFactory.forceRefresh = ServiceFactory.pendingRefresh;
        ServiceFactory.pendingRefresh = false;

        // The scroll position is restored before the load starts, and the saved state is dropped
        // after this single use.
        if (dashboardState != null) {
            getBinding().recyclerView.getLayoutManager().onRestoreInstanceState(dashboardState);
            dashboardState = null;
        }

        // For example, isPropertyChanged false and pendingRefresh true before the resume give
        // loadDashboard(true). The property flag is then cleared so later resumes load without
        // forcing.
        viewModel.loadDashboard(isPropertyChanged || ServiceFactory.forceRefresh);
        isPropertyChanged = false;
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);

        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Titles are string resource ids and contents come from the view model; the region id from
        // the session also goes into the adapter.
        listAdapter = new DashboardListAdapter.Builder()
                .setRegion(getSession().getRegionId())
                .setPaymentTitle(R.string.dashboard_payment)
                .setPaymentContent(viewModel.getPaymentContent())
                .setRevisionTitle(R.string.dashboard_revision)
                .setRevisionContent(viewModel.getRevisionContent())
                .setStayTitle(R.string.dashboard_stay)
                .setStayContent(viewModel.getStayContent())
                .setQuestionnaireTitle(R.string.dashboard_questionnaire)
                .setQuestionnaireContent(viewModel.getQuestionnaireContent()).build();

        // Booking rows use their own adapter, which the list adapter holds. Its callbacks turn
        // taps into confirm dialogs or the date range picker.
        bookingAdapter = new BookingDetailsListAdapter(new DashboardListAdapter.OnBookingClickListener() {
            @Override
            public void onBookingActionClick(View v, final BookingDetails booking, int position) {
                String message;
                int action;
                // The status checks run in this order, so a booking that is bookable is offered
                // booking before check-in or check-out. A booking in none of these states shows no
                // dialog. The action codes are the view model's: 1 book, 2 cancel, 3 check in,
                // 4 check out.
                if (booking.isStatusCanBook()) {
                    message = getString(R.string.booking_book_confirm);
                    action = 1;
                } else if (booking.isStatusCanCheckIn()) {
                    message = getString(R.string.booking_check_in_confirm);
                    action = 3;
                } else if (booking.isStatusCanCheckOut()) {
                    message = getString(R.string.booking_check_out_confirm);
                    action = 4;
                } else {
                    return;
                }

                showBookingConfirmDialog(message, booking, action);
            }

            @Override
            public void onCheckInDateClick(View v, final BookingDetails booking, int position) {
                showCheckInDatePicker(booking, position);
            }

            @Override
            public void onCheckOutDateClick(View v, BookingDetails booking, int position) {
                // Check-out taps open the same range picker as check-in, because that picker edits
                // both dates together.
                showCheckInDatePicker(booking, position);
            }

            @Override
            public void onCancelClick(View v, BookingDetails booking, int position) {
                // Cancel always asks for confirmation with action 2, whatever the booking's
                // status.
                showBookingConfirmDialog(getString(R.string.booking_cancel_confirm), booking, 2);
            }
        });
        listAdapter.setBookingAdapter(bookingAdapter);

        listAdapter.setOnPostClickListener(new DashboardListAdapter.OnPostClickListener() {
            @Override
            public void onPostClick(View v, Post post) {
                // Construct the options. In this case we want to use the tapped view
                // for the shared element transition.
                ActivityOptionsCompat options =
                        ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), v,
                                ViewCompat.getTransitionName(v));

                // Hand the post over together with the activity options as a bundle.
                viewModel.openPost(post, options.toBundle());
            }
        });

        // Opens the property charges screen with a title that depends on the session's region,
        // then has the activity highlight its matching navigation item.
        listAdapter.setOnBalanceClickListener(new DashboardListAdapter.OnBalanceClickListener() {
            @Override
            public void onBalanceClick(View view, BasicUnitDetails unit) {
                String title = RegionalisationUtils.getServiceChargesTitle(getContext(),
                        getSession().getRegionId());

                Bundle bundle = new Bundle();
                bundle.putString("com.pelnorio.android.mycommunity.action.property.param.title", title);

                navigate("com.pelnorio.android.mycommunity.action.property.propertycharges", bundle);
                ((DashboardActivity) getActivity()).selectPropertyChargesItem();
            }
        });

        listAdapter.setOnPayClickListener(new DashboardListAdapter.OnPayClickListener() {
            @Override
            public void onPayClick(View view) {
                // The pay flow comes back as a navigation event with the pay action, which
                // handleNavigationEvent starts for a result with request code 1.
                viewModel.onPayClicked();
            }
        });

        // The adapter is attached last, so every listener is in place before the first rows bind.
        getBinding().recyclerView.setAdapter(listAdapter);
    }

    /**
     * Only the positive button reaches the view model. The result arrives later through the
     * matching result observer in onViewCreated, not through this dialog.
     */
    private void showBookingConfirmDialog(String s, final BookingDetails details,
                                          final int action) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(s)
                .setPositiveButton(R.string.booking_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        viewModel.updateBooking(details, action);
                    }
                })
                .setNegativeButton(R.string.booking_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    private void showCheckInDatePicker(final BookingDetails details, final int position) {
        // The range picker's selection is a pair of millisecond values for the first and the last
        // day.
        MaterialDatePicker.Builder<androidx.core.util.Pair<Long, Long>> builder = MaterialDatePicker.Builder.dateRangePicker();

        CalendarConstraints.Builder calendarBuilder = buildCalendarConstraints();
        builder.setCalendarConstraints(calendarBuilder.build());

        // Preselects the booking's current dates, so both its check-in and check-out calendars
        // must be set.
        builder.setSelection(new androidx.core.util.Pair(details.getCheckInAt().getTimeInMillis(), details.getCheckOutAt().getTimeInMillis()));

        final MaterialDatePicker picker = builder.build();
        picker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>>() {
            @Override
            public void onPositiveButtonClick(Pair<Long, Long> selection) {

                // The chosen dates are written into the same BookingDetails object the adapter
                // shows. Nothing is sent to the view model here; only that row is redrawn.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(selection.first);
                details.setCheckInAt(calendar);

                Calendar calendarOut = Calendar.getInstance();
                calendarOut.setTimeInMillis(selection.second);
                details.setCheckOutAt(calendarOut);

                bookingAdapter.notifyItemChanged(position);
            }
        });
        picker.show(getChildFragmentManager(), "AccommodationDatePicker");
    }

    /**
     * Builds constraints that start the calendar at the current month and leave it to
     * RangeValidator to decide which days can be picked, based on the same instant.
     */
    private CalendarConstraints.Builder buildCalendarConstraints() {
        CalendarConstraints.Builder builder = new CalendarConstraints.Builder();

        Calendar calendar = Calendar.getInstance();
        // Only the hour is cleared, and minutes, seconds and milliseconds keep their current
        // values. At 14:37, for example, monthMillis becomes today at 00:37 rather than midnight.
        calendar.set(Calendar.HOUR_OF_DAY, 0);

        Calendar calendarMaxDate = Calendar.getInstance();
        calendarMaxDate.set(calendar.get(Calendar.YEAR) + 1, calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        long monthMillis = calendar.getTimeInMillis();

        // Limit to the present date
        builder.setStart(monthMillis);
        // The validator receives the same instant as the start; which days it accepts is defined
        // in RangeValidator.
        builder.setValidator(new RangeValidator(monthMillis));

        return builder;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Captured once so the observers can update the activity header; the cast relies on the
        // check in onAttach.
        final DashboardActivity activity = (DashboardActivity) getActivity();

        // Observers are tied to this fragment's lifecycle, so they deliver only while it is
        // started and are removed when it is destroyed.
        viewModel.getProperty().observe(this, new Observer<Property>() {
            @Override
            public void onChanged(@Nullable Property property) {
                handleProperty(property);
            }

            public void handleProperty(@Nullable Property property) {
                // A null property is ignored. Otherwise its name becomes the title, the community
                // banner becomes the avatar and the unit id becomes the subtitle.
                if (property != null) {
                    activity.setTitle(property.getName());
                    activity.loadAvatar(property.getCommunity().getBannerImageUrl());
                    activity.setSubtitle(property.getUnitId());
                }
            }
        });

        // The two tab flags are applied only when they are non-null, so the adapter keeps its
        // previous visibility when a null arrives.
        viewModel.getFirstTabVisible().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isFirstTab) {
                handleFirstFlag(isFirstTab);
            }

            public void handleFirstFlag(@Nullable Boolean isFirstTab) {
                if (isFirstTab != null) {
                    listAdapter.setFirstTabVisible(isFirstTab);
                }
            }
        });

        viewModel.getSecondTabVisible().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isSecondTab) {
                handleSecondFlag(isSecondTab);
            }

            public void handleSecondFlag(@Nullable Boolean isSecondTab) {
                if (isSecondTab != null) {
                    listAdapter.setSecondTabVisible(isSecondTab);
                }
            }
        });

        // Unlike the tab flags, null unit details are passed on, so the adapter also receives the
        // empty value.
        viewModel.getUnitDetails().observe(this, new Observer<BasicUnitDetails>() {
            @Override
            public void onChanged(@Nullable BasicUnitDetails communityUnitBalance) {
                handleBalance(communityUnitBalance);
            }

            public void handleBalance(@Nullable BasicUnitDetails communityUnitBalance) {
                listAdapter.setUnitDetails(communityUnitBalance);
            }
        });

        viewModel.getBookings().observe(this, new Observer<List<BookingDetails>>() {
            @Override
            public void onChanged(@Nullable List<BookingDetails> bookings) {
                handleBookings(bookings);
            }

            public void handleBookings(@Nullable List<BookingDetails> bookings) {
                // A null or empty list is ignored, so the adapter keeps the bookings it already
                // has instead of being cleared.
                if (bookings != null && !bookings.isEmpty()) {
                    listAdapter.setBookings(bookings);
                }
            }
        });

        viewModel.getConnectionOverlayState().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean state) {
                handleOverlay(state);
            }

            public void handleOverlay(@Nullable Boolean state) {
                // One overlay state both sets the activity's header scrolling and updates the list
                // adapter.
                if (state != null) {
                    activity.updateHeaderScrolling(state);
                    listAdapter.setConnectionOverlayState(state);
                }
            }
        });

        // Current and dismissed messages, like the events below, go straight to the adapter, nulls
        // included.
        viewModel.getMessage().observe(this, new Observer<Message>() {
            @Override
            public void onChanged(@Nullable Message message) {
                handleMessage(message);
            }

            public void handleMessage(@Nullable Message message) {
                listAdapter.setMessage(message);
            }
        });

        viewModel.getDismissedMessage().observe(this, new Observer<Message>() {
            @Override
            public void onChanged(@Nullable Message message) {
                handleDismissedMessage(message);
            }

            public void handleDismissedMessage(@Nullable Message message) {
                listAdapter.setDismissedMessage(message);
            }
        });

        viewModel.getEvent().observe(this, new Observer<Event>() {
            @Override
            public void onChanged(@Nullable Event event) {
                handleEvent(event);
            }

            public void handleEvent(@Nullable Event event) {
                listAdapter.setEvent(event);
            }
        });

        viewModel.getDismissedEvent().observe(this, new Observer<Event>() {
            @Override
            public void onChanged(@Nullable Event event) {
                handleDismissedEvent(event);
            }

            public void handleDismissedEvent(@Nullable Event event) {
                listAdapter.setDismissedEvent(event);
            }
        });

        // The load state is exposed to the layout through the binding, and its errors go to the
        // base error display.
        viewModel.getLoadResource().observe(this, new Observer<Resource<Void>>() {
            @Override
            public void onChanged(@Nullable Resource<Void> resource) {
                handleVoid(resource);
            }

            public void handleVoid(@Nullable Resource<Void> resource) {
                if (resource != null) {
                    handleVoidResource(resource);
                }
            }
        });

        // The four booking result streams differ only in the loading and done strings their
        // wrappers pass on. Nulls are dropped before reaching handleBookingUpdateResult.
        viewModel.getBookingRequestResult()
                .observe(this, new Observer<Resource<ZnadooService.UpdateBookingPayload>>() {
                    @Override
                    public void onChanged(@Nullable Resource<ZnadooService.UpdateBookingPayload> resource) {
                        handleBookingUpdate(resource);
                    }

                    public void handleBookingUpdate(@Nullable
                                                        Resource<ZnadooService.UpdateBookingPayload> resource) {
                        if (resource != null) {
                            handleBookingRequestResult(resource);
                        }
                    }
                });

        viewModel.getCheckInResult()
                .observe(this, new Observer<Resource<ZnadooService.UpdateBookingPayload>>() {
                    @Override
                    public void onChanged(@Nullable Resource<ZnadooService.UpdateBookingPayload> resource) {
                        handleBookingUpdate(resource);
                    }

                    public void handleBookingUpdate(@Nullable
                                                        Resource<ZnadooService.UpdateBookingPayload> resource) {
                        if (resource != null) {
                            handleCheckInResult(resource);
                        }
                    }
                });

        viewModel.getCheckOutResult()
                .observe(this, new Observer<Resource<ZnadooService.UpdateBookingPayload>>() {
                    @Override
                    public void onChanged(@Nullable Resource<ZnadooService.UpdateBookingPayload> resource) {
                        handleBookingUpdate(resource);
                    }

                    public void handleBookingUpdate(@Nullable
                                                        Resource<ZnadooService.UpdateBookingPayload> resource) {
                        if (resource != null) {
                            handleCheckOutResult(resource);
                        }
                    }
                });

        viewModel.getCancelBookingResult()
                .observe(this, new Observer<Resource<ZnadooService.UpdateBookingPayload>>() {
                    @Override
                    public void onChanged(@Nullable Resource<ZnadooService.UpdateBookingPayload> resource) {
                        handleBookingUpdate(resource);
                    }

                    public void handleBookingUpdate(@Nullable
                                                        Resource<ZnadooService.UpdateBookingPayload> resource) {
                        if (resource != null) {
                            handleCancelBookingResult(resource);
                        }
                    }
                });

        viewModel.getNavigationEvents().observe(this, new Observer<NavigationEvent>() {
            @Override
            public void onChanged(@Nullable NavigationEvent event) {
                handleNavigation(event);
            }

            public void handleNavigation(@Nullable NavigationEvent event) {
                if (event != null) {
                    handleNavigationEvent(event);
                }
            }
        });
    }

    /**
     * Only the pay action is started for a result, with request code 1, which onActivityResult
     * checks. Every other action navigates normally with its extras and options.
     */
    private void handleNavigationEvent(NavigationEvent event) {
        if ("com.pelnorio.android.mycommunity.action.property.pay".equals(event.getAction())) {
            navigateForResult(event.getAction(), event.getExtras(), event.getOptions(), 1);
        } else {
            navigate(event.getAction(), event.getExtras(), event.getOptions());
        }
    }

    private void handleVoidResource(Resource<Void> resource) {
        // Exposing resource
        getBinding().setResource(resource);
        // Runs the pending bindings now, so the layout shows the new resource right away instead
        // of on the next frame.
        getBinding().executePendingBindings();

        // Error managing
        if (resource.isError()) {
            showError(resource.error);
        }
    }

    /**
     * Runs once per emission. A loading resource shows the loading dialog with the msgLoading
     * string; any other state hides it. With data, a failed payload that has errors shows only its
     * first error. Otherwise the msgDone string is shown, and pressing OK sets the static
     * forceRefresh and reloads. A resource in error also goes to showError, so an error resource
     * that carries data shows both.
     */
    private void handleBookingUpdateResult(int type, Resource<ZnadooService
            .UpdateBookingPayload> resource, int msgLoading, int msgDone) {
        // Exposing resource for loading
        if (resource.isLoading()) {
            // The loading dialog is added under the tag that hideLoading looks up.
            showLoading(getString(msgLoading));
        } else {
            hideLoading();
        }

        if (resource.data != null) {
            // Unsuccessful with error messages --> Display the first one
            if (!resource.data.isSuccessful() && !resource.data.getErrors().isEmpty()) {
                showErrorDialog(resource.data.getErrors().get(0), null);
            } else {
                // Show the message, then refresh dashboard
                showErrorDialog(getString(msgDone), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ServiceFactory.forceRefresh = true;
                        viewModel.loadDashboard(true);
                    }
                });
            }
        }

        if (resource.isError()) {
            showError(resource.error);
        }
    }

    private void handleCancelBookingResult(Resource<ZnadooService.UpdateBookingPayload> resource) {
        handleBookingUpdateResult(2, resource, R.string.booking_cancel_in_progress,
                R.string.booking_cancel_done);
    }

    private void handleCheckInResult(Resource<ZnadooService.UpdateBookingPayload> resource) {
        handleBookingUpdateResult(3, resource, R.string.booking_check_in_in_progress,
                R.string.booking_check_in_done);
    }

    private void handleCheckOutResult(Resource<ZnadooService.UpdateBookingPayload> resource) {
        handleBookingUpdateResult(4, resource, R.string.booking_check_out_in_progress,
                R.string.booking_check_out_done);
    }

    private void handleBookingRequestResult(Resource<ZnadooService.UpdateBookingPayload> resource) {
        handleBookingUpdateResult(1, resource, R.string.booking_book_in_progress,
                R.string.booking_book_done);
    }

    /**
     * Used for success messages as well as errors. With a null listener, OK only closes the
     * dialog.
     */
    private void showErrorDialog(String message, DialogInterface.OnClickListener onClickListener) {
        new android.app.AlertDialog.Builder(getContext(), R.style.ThemeOverlay_Pelnorio_Dialog_Alert)
                .setMessage(message)
                .setPositiveButton(R.string.ok, onClickListener)
                .create().show();
    }

    /**
     * Shown with the "dialog_loading" tag, which is the tag hideLoading searches for.
     */
    public void showLoading(String msg) {
        LoadingDialogFragment loading = LoadingDialogFragment.newInstance(msg);
        loading.show(getFragmentManager(), "dialog_loading");
    }


    public void hideLoading() {

        LoadingDialogFragment loading =
                (LoadingDialogFragment) getFragmentManager().findFragmentByTag("dialog_loading");
        // Finding nothing means no loading dialog is showing, which happens when a result arrives
        // without a loading state first.
        if (loading != null) {
            loading.dismiss();
        }
    }

    /**
     * Protected factory hooks, so a subclass can supply other contract objects to the base class.
     */
    protected LegacyContract.ViewModel createLegacyViewModel() {
        return new LegacyContract.ViewModel();
    }

    protected LegacyContract.Controller createController() {
        return new LegacyContract.Controller();
    }

    @Deprecated
    @Override
    protected void onBindingCreated(ViewDataBinding binding) {
        // Binds the base view model to the layout's baseViewModel variable; the dashboard data
        // reaches the layout through the adapter and setResource.
        binding.setVariable(BR.baseViewModel, baseViewModel);
    }

    @Override
    public void markPropertyChanged() {
        // The flag takes effect at the next onResume, which then forces a reload and clears it.
        isPropertyChanged = true;
    }

    @Override
    public void refresh() {
        // Reloads at once with a forced refresh, without changing the static ServiceFactory flags.
        viewModel.loadDashboard(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the pay flow started in handleNavigationEvent. On success a refresh is
        // queued, and the following onResume turns it into a forced load.
        if (1 == requestCode &&
                Activity.RESULT_OK == resultCode) {
            ServiceFactory.pendingRefresh = true;
        }
    }

    private FragmentDashboardBinding getBinding() {
        // The base class keeps the binding as a general type. The cast holds because getLayoutId
        // returns the fragment_dashboard layout.
        return (FragmentDashboardBinding) binding;
    }
}
