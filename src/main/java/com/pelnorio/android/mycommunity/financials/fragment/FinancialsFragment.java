/*
 * Hosts the financials dashboard by overriding the hooks of the app's base navigation fragment:
 * layout id, controller, view model, binding setup and view setup. A single FinancialsViewModel
 * instance is shared between the layout binding, the card click handlers and the
 * FinancialsController, which is built from nine use cases over one FinancialsService and four
 * local repositories. Each card click hands the controller the matching part of the view model to
 * navigate to a detail screen, and the controller calls back the FinancialsView methods here to
 * show progress, errors and content. Loading starts in setupViews, is repeated with the flag set
 * to true on pull to refresh, and is cut off in onDestroyView.
 */
package com.pelnorio.android.mycommunity.financials.fragment;

import android.content.ContentResolver;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseNavigationFragment;
import com.pelnorio.android.mycommunity.core.framework.Navigator;
import com.pelnorio.android.mycommunity.core.retrofit.ServiceFactory;
import com.pelnorio.android.mycommunity.data.repository.AccountsPayableDetailRepository;
import com.pelnorio.android.mycommunity.data.repository.AnnualBudgetDetailRepository;
import com.pelnorio.android.mycommunity.data.repository.CashCollectionRepository;
import com.pelnorio.android.mycommunity.data.repository.IncomeExpenditureDetailRepository;
import com.pelnorio.android.mycommunity.databinding.FragmentFinancialsBinding;
import com.pelnorio.android.mycommunity.financials.controller.FinancialsController;
import com.pelnorio.android.mycommunity.financials.model.FinancialsViewModel;
import com.pelnorio.android.mycommunity.financials.service.FinancialsService;
import com.pelnorio.android.mycommunity.financials.useCase.LoadAccountsPayableChartUseCase;
import com.pelnorio.android.mycommunity.financials.useCase.LoadAnnualBudgetChartUseCase;
import com.pelnorio.android.mycommunity.financials.useCase.LoadBalanceSheetUseCase;
import com.pelnorio.android.mycommunity.financials.useCase.LoadCashCollectionsChartUseCase;
import com.pelnorio.android.mycommunity.financials.useCase.LoadFinancialInfoUseCase;
import com.pelnorio.android.mycommunity.financials.useCase.LoadFinancialYearUseCase;
import com.pelnorio.android.mycommunity.financials.useCase.LoadGeneralLedgerDetailsUseCase;
import com.pelnorio.android.mycommunity.financials.useCase.LoadIncomeVsExpenditureChartDataUseCase;
import com.pelnorio.android.mycommunity.financials.useCase.LoadPendingInvoicesCountUseCase;
import com.pelnorio.android.mycommunity.financials.view.FinancialsView;

/**
 * The financial reports dashboard of the selected property: a card per report the user may see.
 */
public class FinancialsFragment extends BaseNavigationFragment<FinancialsViewModel, FinancialsView, FinancialsController>
        implements FinancialsView {

    /**
     * Created with the fragment and returned by createViewModel, so the controller, the binding
     * and the click handlers all hold this one instance; the getters in the click handlers read
     * its contents at the moment of the click.
     */
    private final FinancialsViewModel viewModel = new FinancialsViewModel();

    public static FinancialsFragment newInstance() {
        return new FinancialsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_financials;
    }

    @Override
    protected FinancialsController createSupervisingController() {
        // One service instance serves every use case; the content resolver backs the four local
        // repositories.
        FinancialsService service = ServiceFactory.create(FinancialsService.class);
        ContentResolver resolver = requireContext().getContentResolver();
        // The activity is cast to Navigator, so this fragment can only be hosted by an activity
        // that implements it; any other host fails here with a ClassCastException.
        return new FinancialsController(this, (Navigator) requireActivity(), viewModel,
                new LoadFinancialInfoUseCase(service),
                new LoadFinancialYearUseCase(service, MyCommunityApp.getInstance().getPreferences()),
                new LoadCashCollectionsChartUseCase(requireContext(), service, new CashCollectionRepository(resolver)),
                new LoadAnnualBudgetChartUseCase(service, new AnnualBudgetDetailRepository(resolver)),
                new LoadAccountsPayableChartUseCase(requireContext(), service, new AccountsPayableDetailRepository(resolver)),
                new LoadBalanceSheetUseCase(service),
                new LoadGeneralLedgerDetailsUseCase(service),
                new LoadIncomeVsExpenditureChartDataUseCase(service, new IncomeExpenditureDetailRepository(resolver)),
                new LoadPendingInvoicesCountUseCase(service));
    }

    @Override
    protected FinancialsViewModel createViewModel() {
        return viewModel;
    }

    @Override
    protected void onBindingCreated(ViewDataBinding binding) {
        FragmentFinancialsBinding financialsBinding = (FragmentFinancialsBinding) binding;
        // Only the overview, income versus expenditure, balance sheet and ledger cards are given
        // the currency; the collections, budget, payables and invoice approval cards get none
        // here.
        financialsBinding.overviewCard.setCurrency(getSession().getCurrency());
        financialsBinding.overviewCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view model is read when the card is clicked, so a click before the load
                // completes passes whatever the model holds at that moment.
                controller.navigateToFinancialOverview(viewModel.getFinancialInfo(), null);
            }
        });
        financialsBinding.incomeVsExpenditureCard.setCurrency(getSession().getCurrency());
        financialsBinding.cashCollectionsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                controller.navigateToCollections(viewModel.getCashCollections(), null);
            }
        });
        financialsBinding.annualBudgetCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                controller.navigateToAnnualBudget(viewModel.getAnnualBudget(), null);
            }
        });
        financialsBinding.incomeVsExpenditureCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                controller.navigateToIncomeVsExpenditure(viewModel.getIncomeVsExpenditure(), null);
            }
        });
        financialsBinding.balanceSheetCard.setCurrency(getSession().getCurrency());
        financialsBinding.balanceSheetCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                controller.navigateToBalanceSheet(viewModel.getBalanceSheet(), null);
            }
        });
        financialsBinding.generalLedgerCard.setCurrency(getSession().getCurrency());
        financialsBinding.generalLedgerCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ledger card and the invoice approval card are the only ones that pass no
                // data from the view model.
                controller.navigateToGeneralLedger(null);
            }
        });
        financialsBinding.accountsPayableCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                controller.navigateToAccountsPayable(viewModel.getAccountsPayable(), null);
            }
        });
        financialsBinding.invoiceApprovalCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                controller.navigateToInvoiceList();
            }
        });
        // Bound after the listeners are set up; the layout reads the same instance the click
        // handlers read.
        binding.setVariable(BR.viewModel, viewModel);
    }

    @Override
    protected void setupViews(View view) {
        final SwipeRefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(() -> {
            // The loading dialog shows the reload's progress.
            refreshLayout.setRefreshing(false);
            refresh();
        });
        // The first load passes false where refresh passes true; that flag is the only difference
        // between the two calls.
        controller.loadFinancials(getSession().getPropertyId(), getSession(), false);
    }

    @Override
    public void refresh() {
        // Also reached from the pull-to-refresh listener, so both paths make the same call with
        // the flag set to true.
        controller.loadFinancials(getSession().getPropertyId(), getSession(), true);
    }

    @Override
    public void onDestroyView() {
        // The load started in setupViews must not reach a closed screen.
        controller.detach();
        super.onDestroyView();
    }

    /**
     * Left empty: a property change does nothing on this screen until refresh is called.
     */
    @Override
    public void markPropertyChanged() {
    }

    @Override
    protected int getNavigationItemId() {
        return 0;
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    @Override
    public void showFinancialYearError() {
        showError(R.string.error_cant_load_financial_year);
    }

    @Override
    public void showContent() {
        // The root is only ever made visible here; nothing in this fragment hides it again.
        binding.getRoot().setVisibility(View.VISIBLE);
    }
}
