/*
 * Builds the whole view in one pass. The chart data comes from the fragment arguments set by
 * newInstance, while the currency and property come from the app session. Ledger rows are loaded
 * on an IO thread from a repository over the content resolver and delivered on the main thread; a
 * load error shows an error dialog instead of rows.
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
import com.pelnorio.android.mycommunity.data.repository.AccountsPayableDetailRepository;
import com.pelnorio.android.mycommunity.financials.widget.AccountsPayableLedgerView;
import com.pelnorio.android.mycommunity.financials.widget.PieChartView;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The accounts payable: the chart by age passed in, then the ledger of payables as the dashboard
 * stored them, then the held enter transition is started.
 */
public class AccountsPayableDetailsFragment extends Fragment {

    public static AccountsPayableDetailsFragment newInstance(ArrayList<ChartEntry> chartData) {
        Bundle arguments = new Bundle();
        // The key must match the one read back in onCreateView; stored as a parcelable list in the
        // arguments, the chart data is still there when the fragment is recreated.
        arguments.putParcelableArrayList("com.pelnorio.android.mycommunity.CHART_DATA", chartData);
        AccountsPayableDetailsFragment fragment = new AccountsPayableDetailsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = DataBindingUtil.inflate(inflater, R.layout.fragment_accounts_payable_details, container, false).getRoot();
        Session session = MyCommunityApp.getInstance().getSession();
        ((PieChartView) view.findViewById(R.id.pieChart)).setData(
                requireArguments().<ChartEntry>getParcelableArrayList("com.pelnorio.android.mycommunity.CHART_DATA"));
        AccountsPayableLedgerView ledger = view.findViewById(R.id.ledger);
        ledger.setCurrency(session.getCurrency());
        // Only the load runs on the IO scheduler; both callbacks run on the main thread, where
        // binding the ledger and showing the dialog are allowed.
        new AccountsPayableDetailRepository(requireContext().getContentResolver())
                .loadDetails(session.getPropertyId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(details -> AccountsPayableLedgerView.BindingAdapter.bindData(ledger, details),
                        error -> ErrorDialogFragment.newInstance(R.string.error_cant_load_accounts_payable)
                                .show(getParentFragmentManager(), "dialog_error"));
        // The transition starts as soon as the view is built, not when the data arrives, so the
        // ledger may still be empty while it runs.
        requireActivity().startPostponedEnterTransition();
        return view;
    }
}
