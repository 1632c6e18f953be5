/*
 * Builds the collections detail screen from three sources: the pie chart data handed in through
 * the arguments, and two queries on the local CashCollectionRepository for the monthly totals and
 * the per-unit figures of the session's property. Both queries run on the io scheduler and deliver
 * on the main thread, each into its own view, and a failure in either shows the same error dialog.
 * The enter transition is released before either query returns, so the screen appears with the
 * chart while the two lists fill in later.
 */
package com.pelnorio.android.mycommunity.financials.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.Session;
import com.pelnorio.android.mycommunity.core.dialog.ErrorDialogFragment;
import com.pelnorio.android.mycommunity.data.ChartEntry;
import com.pelnorio.android.mycommunity.data.repository.CashCollectionRepository;
import com.pelnorio.android.mycommunity.financials.widget.MonthlyCollectionDetailsView;
import com.pelnorio.android.mycommunity.financials.widget.PieChartView;
import com.pelnorio.android.mycommunity.financials.widget.UnitCollectionsView;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The cash collections of the financial year: the chart passed in, then the collections by month
 * and each unit's standing as the dashboard stored them, then the held enter transition is started.
 */
public class CollectionDetailsFragment extends Fragment {

    /**
     * The key used here is the one onCreateView reads back; changing it in one place and not the
     * other leaves the chart without data.
     */
    public static CollectionDetailsFragment newInstance(ArrayList<ChartEntry> chartData) {
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList("com.pelnorio.android.mycommunity.CHART_DATA", chartData);
        CollectionDetailsFragment fragment = new CollectionDetailsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = DataBindingUtil.inflate(inflater, R.layout.fragment_collections, container, false).getRoot();
        Session session = MyCommunityApp.getInstance().getSession();
        ((PieChartView) view.findViewById(R.id.pieChart)).setData(
                requireArguments().<ChartEntry>getParcelableArrayList("com.pelnorio.android.mycommunity.CHART_DATA"));
        MonthlyCollectionDetailsView months = view.findViewById(R.id.monthlyCollections);
        UnitCollectionsView units = view.findViewById(R.id.unitCollections);
        // The currency is in place before the unit query subscribes, so it is already set whenever
        // setData is reached.
        units.setCurrency(session.getCurrency());
        CashCollectionRepository repository = new CashCollectionRepository(requireContext().getContentResolver());
        // The two loads are independent: neither waits for the other, and their results may arrive
        // in either order.
        repository.loadMonthlyCollections(session.getPropertyId(), 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(months::setData, error -> showError());
        repository.loadUnitCollections(session.getPropertyId(), 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(units::setData, error -> showError());
        // Called without waiting for the loads, so a slow or failing query never holds back the
        // transition.
        requireActivity().startPostponedEnterTransition();
        return view;
    }

    /**
     * Both loads report here, so each failed load opens its own dialog under the same tag.
     */
    private void showError() {
        ErrorDialogFragment.newInstance(R.string.error_cant_load_cash_collections).show(getParentFragmentManager(), "dialog_error");
    }
}
