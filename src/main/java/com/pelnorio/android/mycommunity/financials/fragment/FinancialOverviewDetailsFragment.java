/*
 * Shows the financial overview passed in through the arguments at once, then fetches the
 * property's financial info from the server again only to fill the monthly balances chart. The
 * overview card is bound by calling its binding adapter directly, with the session's currency set
 * on it first. The reload runs on the io scheduler and lands on the main thread, and a failure
 * opens an error dialog. The held enter transition is started without waiting for the reload.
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
import com.pelnorio.android.mycommunity.core.dialog.ErrorDialogFragment;
import com.pelnorio.android.mycommunity.core.retrofit.ServiceFactory;
import com.pelnorio.android.mycommunity.data.entity.FinancialInfo;
import com.pelnorio.android.mycommunity.databinding.FragmentFinancialOverviewDetailsBinding;
import com.pelnorio.android.mycommunity.financials.service.FinancialsService;
import com.pelnorio.android.mycommunity.financials.useCase.LoadFinancialInfoUseCase;
import com.pelnorio.android.mycommunity.financials.widget.FinancialOverviewView;
import com.pelnorio.android.mycommunity.financials.widget.MonthlyBalanceView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The property's balances in full and, loaded again with them, the balances month by month; the
 * held enter transition is started at once.
 */
public class FinancialOverviewDetailsFragment extends Fragment {

    public static FinancialOverviewDetailsFragment newInstance(FinancialInfo financialInfo) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("com.pelnorio.android.mycommunity.FINANCIAL_INFO", financialInfo);
        FinancialOverviewDetailsFragment fragment = new FinancialOverviewDetailsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentFinancialOverviewDetailsBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_financial_overview_details, container, false);
        binding.overviewCard.setCurrency(MyCommunityApp.getInstance().getSession().getCurrency());
        // The binding adapter is called by hand because the overview here comes from the
        // arguments, not from a bound view model.
        FinancialOverviewView.BindingAdapter.bindFinancialOverview(binding.overviewCard,
                (FinancialInfo) requireArguments().getParcelable("com.pelnorio.android.mycommunity.FINANCIAL_INFO"));
        // Only getMonthlyBalances of the reloaded info is used; the overview card keeps the copy
        // from the arguments even if the reload returns different figures.
        new LoadFinancialInfoUseCase(ServiceFactory.create(FinancialsService.class))
                .setPropertyId(MyCommunityApp.getInstance().getSession().getPropertyId())
                .load(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> MonthlyBalanceView.BindingAdapter.bindData(binding.monthlyBalances, info.getMonthlyBalances()),
                        error -> ErrorDialogFragment.newInstance(R.string.error_cant_load_financial_overview)
                                .show(getParentFragmentManager(), "dialog_error"));
        // Not tied to the reload, so the screen opens even if the server is slow or fails.
        requireActivity().startPostponedEnterTransition();
        return binding.getRoot();
    }
}
