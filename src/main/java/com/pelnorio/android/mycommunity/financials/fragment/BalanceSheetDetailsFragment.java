/*
 * Shows a balance sheet handed over through the fragment arguments as a scrolling list of
 * sections, with one adapter doing all the rendering. The static factory stores the sheet under a
 * fixed key that onCreateView reads back, so the fragment must be created through newInstance for
 * the arguments to hold it. The activity's held enter transition is released from the adapter's
 * callback rather than straight away in onCreateView.
 */
package com.pelnorio.android.mycommunity.financials.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.entity.BalanceSheet;
import com.pelnorio.android.mycommunity.financials.adapter.BalanceSheetSectionAdapter;

/**
 * The balance sheet passed in, by section: its funds, assets and liabilities with their totals. The
 * held enter transition starts once the funds' total is on screen.
 */
public class BalanceSheetDetailsFragment extends Fragment {

    /**
     * The sheet travels as a Parcelable in the arguments, so it is restored with the fragment when
     * the system recreates it.
     */
    public static BalanceSheetDetailsFragment newInstance(BalanceSheet balanceSheet) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("com.pelnorio.android.mycommunity.BALANCE_SHEET", balanceSheet);
        BalanceSheetDetailsFragment fragment = new BalanceSheetDetailsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) DataBindingUtil.inflate(inflater, R.layout.fragment_balance_sheet_details,
                container, false).getRoot();
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        BalanceSheetSectionAdapter adapter = new BalanceSheetSectionAdapter(requireContext());
        // The transition is left to the adapter's callback so it runs only once the views it
        // animates are attached; starting it earlier would animate views that are not there yet.
        adapter.setOnTransitionViewsAttachedListener(() -> requireActivity().startPostponedEnterTransition());
        adapter.setBalanceSheet((BalanceSheet) requireArguments().getParcelable("com.pelnorio.android.mycommunity.BALANCE_SHEET"));
        list.setAdapter(adapter);
        return list;
    }
}
