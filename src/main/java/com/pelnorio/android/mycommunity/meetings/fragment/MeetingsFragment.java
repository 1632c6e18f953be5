/*
 * Lists the session property's meetings in a RecyclerView, sorted newest first, and shows an empty
 * note when there are none. setupViews wires the adapter and starts the first load through
 * refresh. Each refresh cancels any load still running before it starts a new one. A load failure
 * goes to showError.
 */
package com.pelnorio.android.mycommunity.meetings.fragment;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.adapter.SimpleBindingRecyclerViewAdapter;
import com.pelnorio.android.mycommunity.core.framework.BaseNavigationFragment;
import com.pelnorio.android.mycommunity.core.framework.SupervisingController;
import com.pelnorio.android.mycommunity.core.framework.ViewModel;
import com.pelnorio.android.mycommunity.core.retrofit.ServiceFactory;
import com.pelnorio.android.mycommunity.core.util.LegacyContract;
import com.pelnorio.android.mycommunity.data.entity.Meeting;
import com.pelnorio.android.mycommunity.databinding.FragmentMeetingsBinding;
import com.pelnorio.android.mycommunity.meetings.MeetingService;

import java.util.Collections;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The selected property's meetings from the server, newest first; a note when there are none.
 */
public class MeetingsFragment extends BaseNavigationFragment {

    /**
     * One row per meeting, each bound through the meeting variable of list_item_meeting.
     */
    private final SimpleBindingRecyclerViewAdapter<Meeting> adapter = new SimpleBindingRecyclerViewAdapter<>(BR.meeting, R.layout.list_item_meeting);
    private Disposable loading;

    @Override
    protected void setupViews(View view) {
        FragmentMeetingsBinding meetings = (FragmentMeetingsBinding) binding;
        meetings.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        meetings.recyclerView.setAdapter(adapter);
        refresh();
    }

    @Override
    public void refresh() {
        final FragmentMeetingsBinding meetings = (FragmentMeetingsBinding) binding;
        // Disposing the earlier load stops an older response from replacing the result of a newer
        // refresh.
        if (loading != null) {
            loading.dispose();
        }
        // Sorting happens in doOnSuccess on the io thread, by descending date; dates 100 and 200
        // come out as 200 then 100.
        loading = ServiceFactory.create(MeetingService.class).getMeetings(getSession().getPropertyId().getPropertyRefId())
                .doOnSuccess(list -> Collections.sort(list, (a, b) -> Long.compare(b.getDate(), a.getDate())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    adapter.setItems(list);
                    // The empty note is shown only for an empty list; otherwise it is hidden.
                    meetings.emptyText.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                }, e -> showError(R.string.error_load));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        loading.dispose();
    }

    @Override
    public void markPropertyChanged() {
    }

    @Override
    protected int getNavigationItemId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_meetings;
    }

    @Override
    protected SupervisingController createSupervisingController() {
        return new LegacyContract.Controller();
    }

    @Override
    protected ViewModel createViewModel() {
        return new LegacyContract.ViewModel();
    }

    @Override
    protected void onBindingCreated(ViewDataBinding binding) {
    }
}
