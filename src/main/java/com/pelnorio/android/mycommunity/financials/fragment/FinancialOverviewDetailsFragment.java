package com.pelnorio.android.mycommunity.financials.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.entity.FinancialInfo;
import com.pelnorio.android.mycommunity.databinding.FragmentFinancialOverviewDetailsBinding;
import com.pelnorio.android.mycommunity.financials.widget.FinancialOverviewView;

/**
 * The property's balances in full, then the held enter transition is started.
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
        FinancialOverviewView.BindingAdapter.bindFinancialOverview(binding.overviewCard,
                (FinancialInfo) requireArguments().getParcelable("com.pelnorio.android.mycommunity.FINANCIAL_INFO"));
        requireActivity().startPostponedEnterTransition();
        return binding.getRoot();
    }
}
