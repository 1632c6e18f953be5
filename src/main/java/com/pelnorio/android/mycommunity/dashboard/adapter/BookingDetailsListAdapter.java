/*
 * Shows a list of BookingDetails in one data-bound row layout with a single view type. Each bind
 * sets the booking and a fresh BookingDetailsViewModel on the row binding. It also attaches click
 * listeners that report the booking and its position to an OnBookingClickListener declared in
 * DashboardListAdapter. The view model turns the booking's status flags into string and style
 * resource ids and booleans for the layout.
 */
package com.pelnorio.android.mycommunity.dashboard.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.entity.BookingDetails;
import com.pelnorio.android.mycommunity.databinding.ListItemAccommodationBinding;

import java.util.ArrayList;
import java.util.List;

public class BookingDetailsListAdapter extends RecyclerView.Adapter {
    private List<BookingDetails> bookings = new ArrayList<>();
    /**
     * May be null; each click checks it at the moment of the click.
     */
    private DashboardListAdapter.OnBookingClickListener clickListener;

    public BookingDetailsListAdapter(DashboardListAdapter.OnBookingClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * A null list is ignored and the previous one kept. Otherwise the given list itself is stored,
     * not copied, and every row is redrawn.
     */
    public void setBookings(List<BookingDetails> bookings) {
        if (bookings != null) {
            this.bookings = bookings;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBookingViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this holder type.
        bindViewHolder((BaseBookingDetailsViewHolder)holder, position);
    }

    /**
     * viewType is unused, as every row uses the same layout.
     */
    public BaseBookingDetailsViewHolder createBookingViewHolder(ViewGroup parent, int viewType) {
        // 76: data binding variable id of the booking details
        return new BaseBookingDetailsViewHolder(inflateView(R.layout.list_item_accommodation, parent), 76);
    }

    public void bindViewHolder(BaseBookingDetailsViewHolder viewHolder, int position) {
        viewHolder.bind(bookings.get(position), position);
    }

    @Override
    public int getItemCount() {
        return bookings.size();
    }

    private static View inflateView(int layoutResId, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params come from it.
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    public class BaseBookingDetailsViewHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding binding;
        private final int variableId;

        BaseBookingDetailsViewHolder(View itemView, int variableId) {
            super(itemView);

            binding = DataBindingUtil.bind(itemView);
            this.variableId = variableId;
        }

        /**
         * Listeners are replaced on every bind, so each one captures the booking and position of
         * its latest bind. A null booking skips the binding variables but still gets listeners.
         * The row reports onCancelClick, the primary button onCheckInDateClick, the secondary
         * button onCheckOutDateClick, and the action button onBookingActionClick.
         */
        void bind(BookingDetails booking, final int position) {
            if (booking != null) {
                final ViewDataBinding binding = getBinding();

                binding.setVariable(variableId, booking);
                // 91: data binding variable id of the view model
                binding.setVariable(BR.viewModel, new BookingDetailsViewModel(booking));
                // Applies the new values at once, so a recycled row does not show its previous
                // booking until the next frame.
                binding.executePendingBindings();
            }

            ((ListItemAccommodationBinding) getBinding()).itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onCancelClick(view, booking, position);
                    }
                }
            });

            ((ListItemAccommodationBinding) getBinding()).primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onCheckInDateClick(view, booking, position);
                    }
                }
            });

            ((ListItemAccommodationBinding) getBinding()).secondaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onCheckOutDateClick(view, booking, position);
                    }
                }
            });


            ((ListItemAccommodationBinding) getBinding()).actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onBookingActionClick(view, booking, position);
                    }
                }
            });
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    /**
     * Status checks run in a fixed order: can book first, then check in, then check out. A booking
     * with several flags set takes the first match.
     */
    public static class BookingDetailsViewModel {
        private final BookingDetails bookingDetails;

        public BookingDetailsViewModel(BookingDetails bookingDetails) {
            this.bookingDetails = bookingDetails;
        }

        /**
         * Any other status, completed for example, falls back to the booking status text.
         */
        public int getStatusTextResId() {
            if (bookingDetails.isStatusCanBook()) {
                return R.string.booking_status_book;
            } else if (bookingDetails.isStatusCanCheckIn()) {
                return R.string.booking_status_check_in_pending;
            } else if (bookingDetails.isStatusCanCheckOut()) {
                return R.string.booking_status_check_out_pending;
            } else {
                return R.string.booking_status_book;
            }
        }

        /**
         * A booking not ready for check-in shares the check-in action text, and a completed
         * booking gets the reviews text.
         */
        public int getActionTextResId() {
            if (bookingDetails.isStatusCanBook()) {
                return R.string.action_book_now;
            } else if (bookingDetails.isStatusCanCheckIn()) {
                return R.string.action_check_in_now;
            } else if (bookingDetails.isStatusCanCheckOut()) {
                return R.string.action_check_out_now;
            } else if (bookingDetails.isStatusCompleted()) {
                return R.string.action_reviews_and_rates;
            } else if (bookingDetails.isStatusNotReadyForCheckIn()) {
                return R.string.action_check_in_now;
            } else {
                return R.string.booking_status_book;
            }
        }

        /**
         * True only for the book, check-in and check-out statuses; completed and not-ready
         * bookings are not actionable.
         */
        public boolean isActionable() {
            if (bookingDetails.isStatusCanBook()) {
                return true;
            } else if (bookingDetails.isStatusCanCheckIn()) {
                return true;
            } else if (bookingDetails.isStatusCanCheckOut()) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * True for both the can-check-in and not-ready-for-check-in statuses.
         */
        public boolean canShowCheckIn() {
            return bookingDetails.isStatusCanCheckIn() || bookingDetails.isStatusNotReadyForCheckIn();
        }

        public boolean canBook() {
            return bookingDetails.isStatusCanBook();
        }

        /**
         * Returns a style resource id, not a string: availability when bookable, check-out when
         * check-out is pending, find-out-more otherwise.
         */
        public int getPrimaryButtonTextResId() {
            if (bookingDetails.isStatusCanBook()) {
                return R.style.bookings_availability;
            } else if (bookingDetails.isStatusCanCheckOut()) {
                return R.style.bookings_check_out;
            } else {
                return R.style.bookings_find_out_more;
            }
        }

        /**
         * Uses the same styles as the primary button, except that a completed booking gets the
         * check-out style here.
         */
        public int getSecondaryButtonTextResId() {
            if (bookingDetails.isStatusCanBook()) {
                return R.style.bookings_availability;
            } else if (bookingDetails.isStatusCompleted()) {
                return R.style.bookings_check_out;
            } else {
                return R.style.bookings_find_out_more;
            }
        }
    }
}
