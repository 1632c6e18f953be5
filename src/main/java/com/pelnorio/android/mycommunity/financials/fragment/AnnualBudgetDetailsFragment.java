/*
 * Builds the whole view in one pass. The chart data comes from arguments set by newInstance, and
 * budget details load on an IO thread from a repository queried by the session's property
 * reference id. Results return on the main thread to be grouped into category cards; a load error
 * shows an error dialog instead.
 */
package com.pelnorio.android.mycommunity.financials.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.Session;
import com.pelnorio.android.mycommunity.core.dialog.ErrorDialogFragment;
import com.pelnorio.android.mycommunity.data.ChartEntry;
import com.pelnorio.android.mycommunity.data.entity.AnnualBudgetDetail;
import com.pelnorio.android.mycommunity.data.repository.AnnualBudgetDetailRepository;
import com.pelnorio.android.mycommunity.data.repository.Criteria;
import com.pelnorio.android.mycommunity.financials.widget.AnnualBudgetCategoryDetailsView;
import com.pelnorio.android.mycommunity.financials.widget.PieChartView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The annual budget: the chart by category passed in, then a card per category with its items as
 * the dashboard stored them, then the held enter transition is started.
 */
public class AnnualBudgetDetailsFragment extends Fragment {

    public static AnnualBudgetDetailsFragment newInstance(ArrayList<ChartEntry> chartData) {
        Bundle arguments = new Bundle();
        // Read back under the same key in onCreateView.
        arguments.putParcelableArrayList("com.pelnorio.android.mycommunity.CHART_DATA", chartData);
        AnnualBudgetDetailsFragment fragment = new AnnualBudgetDetailsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = DataBindingUtil.inflate(inflater, R.layout.fragment_annual_budget, container, false).getRoot();
        Session session = MyCommunityApp.getInstance().getSession();
        ((PieChartView) view.findViewById(R.id.pieChart)).setData(
                requireArguments().<ChartEntry>getParcelableArrayList("com.pelnorio.android.mycommunity.CHART_DATA"));
        LinearLayout categories = view.findViewById(R.id.categories);
        // The criteria filter on property_id with the session's property reference id; the
        // currency is read from the session only when the results arrive.
        new AnnualBudgetDetailRepository(requireContext().getContentResolver())
                .loadDetails(Criteria.where("property_id", session.getPropertyId().getPropertyRefId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(details -> showCategories(categories, session.getCurrency(), details),
                        error -> ErrorDialogFragment.newInstance(R.string.error_cant_load_annual_budget)
                                .show(getParentFragmentManager(), "dialog_error"));
        // Started before the details load, so the transition runs while the card list may still be
        // empty.
        requireActivity().startPostponedEnterTransition();
        return view;
    }

    /** A card per category, in the order the categories first come. */
    private void showCategories(LinearLayout categories, String currency, List<AnnualBudgetDetail> details) {
        // A LinkedHashMap keeps categories in first-seen order; for example, details in categories
        // A, B, A give two cards, A holding the first and third details, then B.
        Map<String, List<AnnualBudgetDetail>> byCategory = new LinkedHashMap<>();
        for (AnnualBudgetDetail detail : details) {
            // Each detail goes into its category's list in input order; a null category forms its
            // own group, since LinkedHashMap accepts a null key.
            if (!byCategory.containsKey(detail.getCategory())) {
                byCategory.put(detail.getCategory(), new ArrayList<>());
            }
            byCategory.get(detail.getCategory()).add(detail);
        }
        for (Map.Entry<String, List<AnnualBudgetDetail>> category : byCategory.entrySet()) {
            AnnualBudgetCategoryDetailsView card = new AnnualBudgetCategoryDetailsView(requireContext());
            card.setCurrency(currency);
            card.setCategory(category.getKey());
            card.setData(category.getValue());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 8dp top margin is converted to pixels by screen density; at density 2.0 it is 16
            // px, and the int cast drops any fraction.
            params.topMargin = (int) (8 * getResources().getDisplayMetrics().density);
            categories.addView(card, params);
        }
    }
}
