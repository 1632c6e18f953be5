/*
 * Shows the income-versus-expenditure chart handed in through the arguments, with a pair of tabs
 * below it that switches two fund lists between income lines and expenditure lines. The lines come
 * once from the local IncomeExpenditureDetailRepository for the session's property and are kept in
 * details. showLines filters them afresh on each tab change and again when the load completes. The
 * enter transition is released without waiting for the load.
 */
package com.pelnorio.android.mycommunity.financials.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.Session;
import com.pelnorio.android.mycommunity.core.dialog.ErrorDialogFragment;
import com.pelnorio.android.mycommunity.data.ChartEntry;
import com.pelnorio.android.mycommunity.data.entity.IncomeExpenditureDetail;
import com.pelnorio.android.mycommunity.data.repository.Criteria;
import com.pelnorio.android.mycommunity.data.repository.IncomeExpenditureDetailRepository;
import com.pelnorio.android.mycommunity.financials.widget.IncomeVsExpenditureChartView;
import com.pelnorio.android.mycommunity.financials.widget.IncomeVsExpenditureDetailsView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Income against expenditure: the chart passed in, then the admin and sinking fund lines of the
 * income or the expenditure, as the tabs choose, as the dashboard stored them.
 */
public class IncomeVsExpenditureDetailsFragment extends Fragment {

    /**
     * Starts as an empty list rather than null, so showLines can run from a tab change before the
     * load returns and simply shows no lines.
     */
    private List<IncomeExpenditureDetail> details = Collections.emptyList();
    private IncomeVsExpenditureDetailsView adminFundDetails;
    private IncomeVsExpenditureDetailsView sinkFundDetails;

    public static IncomeVsExpenditureDetailsFragment newInstance(ArrayList<ChartEntry> chartData) {
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList("com.pelnorio.android.mycommunity.CHART_DATA", chartData);
        IncomeVsExpenditureDetailsFragment fragment = new IncomeVsExpenditureDetailsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = DataBindingUtil.inflate(inflater, R.layout.fragment_income_vs_expenditure, container, false).getRoot();
        Session session = MyCommunityApp.getInstance().getSession();
        IncomeVsExpenditureChartView chart = view.findViewById(R.id.incomeVsExpenditureCard);
        chart.setCurrency(session.getCurrency());
        chart.setIncomeVsExpenditureData(
                requireArguments().<ChartEntry>getParcelableArrayList("com.pelnorio.android.mycommunity.CHART_DATA"));
        adminFundDetails = view.findViewById(R.id.adminFundDetails);
        adminFundDetails.setCurrency(session.getCurrency());
        sinkFundDetails = view.findViewById(R.id.sinkFundDetails);
        sinkFundDetails.setCurrency(session.getCurrency());
        final TabLayout tabs = view.findViewById(R.id.tabs);
        // Only a new selection refilters the lines; reselecting the current tab does nothing.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is taken as income, and any other tab as expenditure.
                showLines(tab.getPosition() == 0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The lines are read from the local repository, not from the server, so they are whatever
        // was stored there before this screen opened.
        new IncomeExpenditureDetailRepository(requireContext().getContentResolver())
                .loadDetails(Criteria.where("property_id", session.getPropertyId().getPropertyRefId())
                        .and(Criteria.where("period", 0)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> {
                    details = loaded;
                    // The tab selected when the data arrives decides which lines show, so a tab
                    // picked during the load is respected.
                    showLines(tabs.getSelectedTabPosition() == 0);
                }, error -> ErrorDialogFragment.newInstance(R.string.error_cant_load_income_vs_expenditure)
                        .show(getParentFragmentManager(), "dialog_error"));
        requireActivity().startPostponedEnterTransition();
        return view;
    }

    /** The income lines ("~R~") or the expenditure lines, in both funds. */
    private void showLines(boolean income) {
        // Example: for details whose types are "~R~", "~R~" and any other value, income true keeps
        // the first two and income false keeps the third; a null type counts as expenditure,
        // because equals returns false for it.
        List<IncomeExpenditureDetail> lines = new ArrayList<>();
        for (IncomeExpenditureDetail detail : details) {
            if ("~R~".equals(detail.getType()) == income) {
                lines.add(detail);
            }
        }
        // Both fund views receive the same filtered list and flag, with the flag set before the
        // data; this method does no split by fund.
        for (IncomeVsExpenditureDetailsView fund : new IncomeVsExpenditureDetailsView[] {adminFundDetails, sinkFundDetails}) {
            fund.setIncome(income);
            fund.setData(lines);
        }
    }
}
