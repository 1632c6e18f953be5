/*
 * Builds the dashboard's card list from a flat list of rows, which update rebuilds whenever a
 * setter changes visibility, connection or content. Each row's class picks its layout, and that
 * layout id doubles as the view type that onCreateViewHolder inflates through data binding.
 * onBindViewHolder casts the binding back using the same class test. The Builder fills section
 * titles, contents and region before the adapter is handed out. Listeners and the booking adapter
 * are set afterwards and are read only when a row is bound or clicked.
 */
package com.pelnorio.android.mycommunity.dashboard.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.util.RegionalisationUtils;
import com.pelnorio.android.mycommunity.data.entity.BasicUnitDetails;
import com.pelnorio.android.mycommunity.data.entity.BookingDetails;
import com.pelnorio.android.mycommunity.data.entity.Event;
import com.pelnorio.android.mycommunity.data.entity.Message;
import com.pelnorio.android.mycommunity.data.entity.Post;
import com.pelnorio.android.mycommunity.databinding.ListItemBookingDetailsBinding;
import com.pelnorio.android.mycommunity.databinding.ListItemDashboardHeaderBinding;
import com.pelnorio.android.mycommunity.databinding.ListItemEventBinding;
import com.pelnorio.android.mycommunity.databinding.ListItemLevySummaryBinding;
import com.pelnorio.android.mycommunity.databinding.ListItemMessageBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The dashboard's cards in sections. The first tab holds payment (the unit's balance) and
 * revision (the latest message and event, or the last dismissed one when there is no other); the
 * second holds stay (the unit's bookings) and questionnaire. A row's view type is its layout.
 */
public class DashboardListAdapter extends RecyclerView.Adapter<DashboardListAdapter.CardViewHolder> {

    /**
     * Fired with the clicked card's view and its post, a message or an event.
     */
    public interface OnPostClickListener {
        void onPostClick(View v, Post post);
    }

    /**
     * Fired when the balance card itself is tapped, with the unit details it shows.
     */
    public interface OnBalanceClickListener {
        void onBalanceClick(View view, BasicUnitDetails unit);
    }

    /**
     * Fired by the balance card's pay button.
     */
    public interface OnPayClickListener {
        void onPayClick(View view);
    }

    /**
     * Callbacks for a booking's action, date and cancel controls, each with the booking's position
     * in its list.
     */
    public interface OnBookingClickListener {
        void onBookingActionClick(View v, BookingDetails booking, int position);

        void onCheckInDateClick(View v, BookingDetails booking, int position);

        void onCheckOutDateClick(View v, BookingDetails booking, int position);

        void onCancelClick(View v, BookingDetails booking, int position);
    }

    /**
     * Titles and contents of the sections payment, revision, stay and questionnaire, in this order.
     */
    public static class Builder {
        /**
         * The only way to get an instance, since the constructor is private. build returns this
         * same object, so builder setters called after build still change that adapter.
         */
        private final DashboardListAdapter adapter = new DashboardListAdapter();

        public Builder setRegion(long region) {
            adapter.region = region;
            return this;
        }

        public Builder setPaymentTitle(int title) {
            // Index 0 is also the header row value that update adds for payment, so titles[i] and
            // contents[i] belong to the header row holding i.
            adapter.titles[0] = title;
            return this;
        }

        public Builder setPaymentContent(int content) {
            adapter.contents[0] = content;
            return this;
        }

        public Builder setRevisionTitle(int title) {
            adapter.titles[1] = title;
            return this;
        }

        public Builder setRevisionContent(int content) {
            adapter.contents[1] = content;
            return this;
        }

        public Builder setStayTitle(int title) {
            adapter.titles[2] = title;
            return this;
        }

        public Builder setStayContent(int content) {
            adapter.contents[2] = content;
            return this;
        }

        public Builder setQuestionnaireTitle(int title) {
            adapter.titles[3] = title;
            return this;
        }

        public Builder setQuestionnaireContent(int content) {
            adapter.contents[3] = content;
            return this;
        }

        public DashboardListAdapter build() {
            return adapter;
        }
    }

    /**
     * Passed to the regionalised string lookup for section titles only.
     */
    private long region;
    /**
     * String resource ids for section indices 0 to 3. Contents are shown as they are, while titles
     * go through the regional lookup.
     */
    private final int[] titles = new int[4];
    private final int[] contents = new int[4];
    /**
     * The rows: a section's index, the balance, a post or the booking adapter.
     */
    private final List<Object> rows = new ArrayList<>();

    /**
     * Shown inside the stay section's row. It must be set before setBookings, which forwards to
     * it.
     */
    private BookingDetailsListAdapter bookingAdapter;
    private OnPostClickListener onPostClickListener;
    private OnBalanceClickListener onBalanceClickListener;
    private OnPayClickListener onPayClickListener;
    private boolean firstTabVisible;
    private boolean secondTabVisible;
    /**
     * True until told otherwise, so the pay button starts enabled before any connectivity report.
     */
    private boolean connected = true;
    private BasicUnitDetails unitDetails;
    private Message message;
    /**
     * Shown in the revision section only while message is null; dismissedEvent stands in for event
     * the same way.
     */
    private Message dismissedMessage;
    private Event event;
    private Event dismissedEvent;

    private DashboardListAdapter() {
    }

    private void update() {
        // Rebuilt from scratch on each call, then notifyDataSetChanged redraws every row instead
        // of animating single changes.
        rows.clear();
        if (firstTabVisible) {
            rows.add(0);
            if (unitDetails != null) {
                rows.add(unitDetails);
            }
            rows.add(1);
            // With the first tab visible, no unit details, message null, dismissedMessage d and
            // event e, the rows are 0, 1, d, e: the payment header, the revision header, then the
            // two posts.
            for (Post post : new Post[]{message != null ? message : dismissedMessage, event != null ? event : dismissedEvent}) {
                if (post != null) {
                    rows.add(post);
                }
            }
        }
        if (secondTabVisible) {
            rows.add(2);
            // The whole booking list is one row holding its own adapter, between stay header 2 and
            // questionnaire header 3.
            rows.add(bookingAdapter);
            rows.add(3);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        Object row = rows.get(position);
        // Header rows are the boxed section index.
        if (row instanceof Integer) {
            return R.layout.list_item_dashboard_header;
        } else if (row instanceof BasicUnitDetails) {
            return R.layout.list_item_levy_summary;
        } else if (row instanceof Message) {
            return R.layout.list_item_message;
        } else if (row instanceof Event) {
            return R.layout.list_item_event;
        }
        // The booking adapter row is the only row of any other kind.
        return R.layout.list_item_booking_details;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout id, so it can be inflated directly.
        return new CardViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        final Object row = rows.get(position);
        final ViewDataBinding binding = holder.binding;
        if (row instanceof Integer) {
            ListItemDashboardHeaderBinding header = (ListItemDashboardHeaderBinding) binding;
            // The boxed index picks the section's strings, so row 1 shows titles[1] and
            // contents[1].
            header.title.setText(RegionalisationUtils.getRegionalisedString(header.title.getContext(), region, titles[(Integer) row]));
            header.content.setText(contents[(Integer) row]);
        } else if (row instanceof BasicUnitDetails) {
            ListItemLevySummaryBinding balance = (ListItemLevySummaryBinding) binding;
            balance.setUnitDetails(unitDetails);
            // Rebound on every update, so setConnectionOverlayState enables or disables the button
            // through update.
            balance.payButton.setEnabled(connected);
            // The listener is read at click time, so it must be set before the first click.
            balance.payButton.setOnClickListener(v -> onPayClickListener.onPayClick(v));
            balance.getRoot().setOnClickListener(v -> onBalanceClickListener.onBalanceClick(v, unitDetails));
        } else if (row instanceof Post) {
            if (row instanceof Message) {
                ((ListItemMessageBinding) binding).setMessage((Message) row);
            } else {
                ((ListItemEventBinding) binding).setEvent((Event) row);
            }
            // Each bind sets a fresh listener that captures the post this holder now shows.
            binding.getRoot().setOnClickListener(v -> onPostClickListener.onPostClick(v, (Post) row));
        } else {
            ((ListItemBookingDetailsBinding) binding).recyclerView.setAdapter(bookingAdapter);
        }
        // Applies the binding now rather than at the next frame, so the card is measured and laid
        // out with its data.
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public void setBookingAdapter(BookingDetailsListAdapter bookingAdapter) {
        this.bookingAdapter = bookingAdapter;
    }

    public void setOnPostClickListener(OnPostClickListener onPostClickListener) {
        this.onPostClickListener = onPostClickListener;
    }

    public void setOnBalanceClickListener(OnBalanceClickListener onBalanceClickListener) {
        this.onBalanceClickListener = onBalanceClickListener;
    }

    public void setOnPayClickListener(OnPayClickListener onPayClickListener) {
        this.onPayClickListener = onPayClickListener;
    }

    public void setFirstTabVisible(boolean firstTabVisible) {
        this.firstTabVisible = firstTabVisible;
        update();
    }

    public void setSecondTabVisible(boolean secondTabVisible) {
        this.secondTabVisible = secondTabVisible;
        update();
    }

    public void setUnitDetails(BasicUnitDetails unitDetails) {
        this.unitDetails = unitDetails;
        update();
    }

    public void setBookings(List<BookingDetails> bookings) {
        // Forwards to the booking adapter, so setBookingAdapter must come first. The rows are not
        // rebuilt, since the booking row holds the adapter itself.
        bookingAdapter.setBookings(bookings);
    }

    /**
     * Paying needs a connection.
     */
    public void setConnectionOverlayState(boolean connected) {
        this.connected = connected;
        // update rebinds the balance card, so its pay button follows the new state.
        update();
    }

    public void setMessage(Message message) {
        this.message = message;
        update();
    }

    public void setDismissedMessage(Message dismissedMessage) {
        this.dismissedMessage = dismissedMessage;
        update();
    }

    public void setEvent(Event event) {
        this.event = event;
        update();
    }

    public void setDismissedEvent(Event dismissedEvent) {
        this.dismissedEvent = dismissedEvent;
        update();
    }

    /**
     * Holds the binding of any of the five layouts; onBindViewHolder casts it by the row's class.
     */
    static class CardViewHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding binding;

        CardViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
