/*
 * Drives the property financials dashboard. It loads the financial year for a property first, then
 * starts up to eight independent section loaders and writes each result into the shared view model
 * as soon as it arrives. A loader is skipped, and its section marked unavailable, when the session
 * lacks the matching permission. Results travel tagged in a ChartWrapper so one subscriber can
 * route them, and a failing loader reports its own error without stopping the others. The navigate
 * methods put a loaded section's data into a Bundle and open the matching detail screen.
 */
package com.pelnorio.android.mycommunity.financials.controller;

import android.os.Bundle;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.Session;
import com.pelnorio.android.mycommunity.core.framework.BaseController;
import com.pelnorio.android.mycommunity.core.framework.Navigator;
import com.pelnorio.android.mycommunity.core.util.Preconditions;
import com.pelnorio.android.mycommunity.data.ChartEntry;
import com.pelnorio.android.mycommunity.data.entity.BalanceSheet;
import com.pelnorio.android.mycommunity.data.entity.FinancialInfo;
import com.pelnorio.android.mycommunity.data.entity.GeneralLedgerDetail;
import com.pelnorio.android.mycommunity.data.entity.PropertyId;
import com.pelnorio.android.mycommunity.financials.model.FinancialsViewModel;
import com.pelnorio.android.mycommunity.financials.payload.FinancialYearPayload;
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

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class FinancialsController extends BaseController<FinancialsViewModel, FinancialsView, FinancialsController> {

    /**
     * Tags that ChartWrapper carries and the subscriber's switch reads to pick a cast and a view
     * model setter. They must stay distinct, and each fetch method must pair its tag with the
     * matching value type, or the cast in loadFinancials throws ClassCastException.
     */
    private static final int TYPE_FINANCIAL_INFO = 1;
    private static final int TYPE_CASH_COLLECTIONS = 2;
    private static final int TYPE_ANNUAL_BUDGET = 3;
    private static final int TYPE_INCOME_VS_EXPENDITURE = 4;
    private static final int TYPE_BALANCE_SHEET = 5;
    private static final int TYPE_GENERAL_LEDGER = 6;
    private static final int TYPE_ACCOUNTS_PAYABLE = 7;
    private static final int TYPE_PENDING_INVOICES = 8;

    /**
     * Receives every loaded section plus its availability flag. The subscriber writes it, and so
     * do the fetch methods when they mark a denied section unavailable.
     */
    private final FinancialsViewModel viewModel;
    private final LoadFinancialInfoUseCase financialInfoUseCase;
    private final LoadFinancialYearUseCase financialYearUseCase;
    private final LoadCashCollectionsChartUseCase cashCollectionsChartUseCase;
    private final LoadAnnualBudgetChartUseCase annualBudgetChartUseCase;
    private final LoadAccountsPayableChartUseCase accountsPayableChartUseCase;
    private final LoadBalanceSheetUseCase balanceSheetUseCase;
    private final LoadGeneralLedgerDetailsUseCase generalLedgerDetailsUseCase;
    private final LoadIncomeVsExpenditureChartDataUseCase incomeVsExpenditureChartUseCase;
    private final LoadPendingInvoicesCountUseCase pendingInvoicesCountUseCase;
    /**
     * True until the first loadFinancials call, so that call shows the progress indicator even
     * when refresh is false. It is cleared when the subscription is set up, not when data arrives.
     */
    private boolean firstLoad;

    /**
     * Every dependency is checked for null up front, so a missing binding fails at construction
     * rather than mid-load. The view and navigator are handed to BaseController.
     */
    public FinancialsController(FinancialsView view,
                                Navigator navigator,
                                FinancialsViewModel viewModel,
                                LoadFinancialInfoUseCase financialInfoUseCase,
                                LoadFinancialYearUseCase financialYearUseCase,
                                LoadCashCollectionsChartUseCase cashCollectionsChartUseCase,
                                LoadAnnualBudgetChartUseCase annualBudgetChartUseCase,
                                LoadAccountsPayableChartUseCase accountsPayableChartUseCase,
                                LoadBalanceSheetUseCase balanceSheetUseCase,
                                LoadGeneralLedgerDetailsUseCase generalLedgerDetailsUseCase,
                                LoadIncomeVsExpenditureChartDataUseCase incomeVsExpenditureChartUseCase,
                                LoadPendingInvoicesCountUseCase pendingInvoicesCountUseCase) {
        super(view, navigator);

        Preconditions.checkNotNull(viewModel, "Model can't be null");
        Preconditions.checkNotNull(financialInfoUseCase, "Load Financial Info Use Case can't be null");
        Preconditions.checkNotNull(financialYearUseCase, "Load Financial Year Use Case can't be null");
        Preconditions.checkNotNull(cashCollectionsChartUseCase, "Load Cash Collections Chart Use Case can't be null");
        Preconditions.checkNotNull(annualBudgetChartUseCase, "Load Annual Budged Chart Use Case can't be null");
        Preconditions.checkNotNull(accountsPayableChartUseCase, "Load Accounts Payable Chart Use Case can't be null");
        Preconditions.checkNotNull(balanceSheetUseCase, "Load Balance Sheet Use Case can't be null");
        Preconditions.checkNotNull(generalLedgerDetailsUseCase, "Load Latest General Ledger Details Use Case can't be null");
        Preconditions.checkNotNull(incomeVsExpenditureChartUseCase, "Load Income vs Expenditure Chart Data Use Case can't be null");
        Preconditions.checkNotNull(pendingInvoicesCountUseCase, "Load Pending Invoices Count Use Case");

        this.viewModel = viewModel;
        this.financialInfoUseCase = financialInfoUseCase;
        this.financialYearUseCase = financialYearUseCase;
        this.cashCollectionsChartUseCase = cashCollectionsChartUseCase;
        this.annualBudgetChartUseCase = annualBudgetChartUseCase;
        this.accountsPayableChartUseCase = accountsPayableChartUseCase;
        this.balanceSheetUseCase = balanceSheetUseCase;
        this.generalLedgerDetailsUseCase = generalLedgerDetailsUseCase;
        this.incomeVsExpenditureChartUseCase = incomeVsExpenditureChartUseCase;
        this.pendingInvoicesCountUseCase = pendingInvoicesCountUseCase;
        firstLoad = true;
    }

    /**
     * Nothing to restore, because all state is built by loadFinancials.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    /**
     * Starts a full dashboard load for one property. The session decides which sections are
     * fetched. Refresh, or the first call, turns on the progress indicator, and that same flag is
     * passed to every use case's load. Any earlier load still running is dropped first.
     */
    public void loadFinancials(final PropertyId propertyId, final Session session, final boolean refresh) {
        // Example: with firstLoad true and refresh false, progress is true. A later call with
        // refresh false gives false, so the screen updates without a spinner and every use case is
        // loaded with false.
        final boolean progress = refresh || firstLoad;
        if (progress) {
            view.showProgress();
        }

        // Unsubscribes the previous load, so its late results can't overwrite the view model after
        // a new property or a refresh starts.
        clearSubscriptions();
        // The financial year is loaded first because every section except financial info needs its
        // payload, and the balance sheet needs its end date.
        addSubscription(financialYearUseCase.setPropertyRefId(propertyId.getPropertyRefId())
                .load(progress)
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        Timber.e(error, "Error while fetching financial year");
                        // doOnError runs on whatever thread raised the error, so the view calls
                        // are posted to the main thread. The error then flows on past flatMap into
                        // onErrorReturn below.
                        AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                            @Override
                            public void call() {
                                view.hideProgress();
                                view.showFinancialYearError();
                            }
                        });
                    }
                })
                .flatMap(new Func1<FinancialYearPayload, Observable<FinancialsController.ChartWrapper<?>>>() {
                    @Override
                    public Observable<FinancialsController.ChartWrapper<?>> call(final FinancialYearPayload payload) {
                        // Runs for each financial year payload emitted. Building these observables
                        // runs each fetch method's permission check, so denied sections are marked
                        // unavailable here and contribute an empty source.
                        Observable<ChartWrapper<Integer>> pendingInvoicesObservable = fetchPendingInvoicesCount(session, propertyId, payload, progress);
                        Observable<ChartWrapper<FinancialInfo>> financialInfoObservable = fetchFinancialInfo(session, propertyId, progress);
                        Observable<ChartWrapper<List<ChartEntry>>> cashCollectionsObservable = fetchCashCollections(session, propertyId, payload, progress);
                        Observable<ChartWrapper<List<ChartEntry>>> annualBudgetObservable = fetchAnnualBudget(session, propertyId, payload, progress);
                        Observable<ChartWrapper<List<ChartEntry>>> incomeVsExpenditureObservable = fetchIncomeVsExpenditure(session, propertyId, payload, progress);
                        Observable<ChartWrapper<BalanceSheet>> balanceSheetObservable = fetchBalanceSheet(session, propertyId, payload, progress);
                        Observable<ChartWrapper<List<GeneralLedgerDetail>>> generalLedgerObservable = fetchGeneralLedger(session, propertyId, payload, progress);
                        Observable<ChartWrapper<List<ChartEntry>>> accountsPayableObservable = fetchAccountsPayable(session, propertyId, payload, progress);

                        // mergeDelayError emits each section's wrapper as soon as it arrives and
                        // holds back any error until all eight sources finish, so one failed
                        // section doesn't cancel the rest. Example: if cash collections fails and
                        // the other seven succeed, seven wrappers are delivered, and only then
                        // does the error end the stream.
                        return Observable.mergeDelayError(pendingInvoicesObservable,
                                financialInfoObservable,
                                cashCollectionsObservable,
                                annualBudgetObservable,
                                incomeVsExpenditureObservable,
                                balanceSheetObservable,
                                generalLedgerObservable,
                                accountsPayableObservable);
                    }
                }).onErrorReturn(new Func1<Throwable, FinancialsController.ChartWrapper<?>>() {
            @Override
            public FinancialsController.ChartWrapper<?> call(Throwable throwable) {
                return null; // An error ends the stream with null, which is filtered out below.
            }
        }).filter(new Func1<FinancialsController.ChartWrapper<?>, Boolean>() {
            // Drops the null that onErrorReturn emits, so the subscriber never receives it. The
            // stream then completes normally, which also fires doOnCompleted after a failure.
            @Override
            public Boolean call(ChartWrapper<?> chartWrapper) {
                return chartWrapper != null;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(new Action0() {
                    // Hides progress once every section has finished. The merge completes only
                    // after its slowest source, or after the error that onErrorReturn turned into
                    // a completion.
                    @Override
                    public void call() {
                        view.hideProgress();
                    }
                }).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.hideProgress();
            }
        }).subscribe(new Action1<FinancialsController.ChartWrapper<?>>() {
            @Override
            public void call(ChartWrapper<?> chartWrapper) {
                // Called for every wrapper, so content appears with the first section while others
                // may still be loading.
                view.showContent();
                // The tag alone decides the cast. A tag with no case here is ignored.
                switch (chartWrapper.getType()) {
                    case TYPE_FINANCIAL_INFO:
                        // Each case sets the availability flag to true before storing the data.
                        // This undoes a false left by an earlier load made with fewer permissions.
                        FinancialInfo financialInfo = (FinancialInfo) chartWrapper.getValue();
                        viewModel.setFinancialInfoAvailable(true);
                        viewModel.setFinancialInfo(financialInfo);
                        break;
                    case TYPE_CASH_COLLECTIONS:
                        // Unchecked cast: the generic type is erased, so only the
                        // TYPE_CASH_COLLECTIONS tag set in fetchCashCollections guarantees a
                        // List<ChartEntry>.
                        List<ChartEntry> cashCollectionData = (List<ChartEntry>) chartWrapper.getValue();
                        viewModel.setCashCollectionsAvailable(true);
                        viewModel.setCashCollections(cashCollectionData);
                        break;
                    case TYPE_ANNUAL_BUDGET:
                        List<ChartEntry> annualBudgetData = (List<ChartEntry>) chartWrapper.getValue();
                        viewModel.setAnnualBudgetAvailable(true);
                        viewModel.setAnnualBudget(annualBudgetData);
                        break;
                    case TYPE_INCOME_VS_EXPENDITURE:
                        List<ChartEntry> incomeVsExpenditureData = (List<ChartEntry>) chartWrapper.getValue();
                        viewModel.setIncomeVsExpenditureAvailable(true);
                        viewModel.setIncomeVsExpenditure(incomeVsExpenditureData);
                        break;
                    case TYPE_BALANCE_SHEET:
                        BalanceSheet balanceSheet = (BalanceSheet) chartWrapper.getValue();
                        viewModel.setBalanceSheetAvailable(true);
                        viewModel.setBalanceSheet(balanceSheet);
                        break;
                    case TYPE_GENERAL_LEDGER:
                        List<GeneralLedgerDetail> generalLedgerDetails = (List<GeneralLedgerDetail>) chartWrapper.getValue();
                        viewModel.setGeneralLedgerAvailable(true);
                        viewModel.setGeneralLedgerDetails(generalLedgerDetails);
                        break;
                    case TYPE_ACCOUNTS_PAYABLE:
                        List<ChartEntry> accountsPayableData = (List<ChartEntry>) chartWrapper.getValue();
                        viewModel.setAccountsPayableAvailable(true);
                        viewModel.setAccountsPayable(accountsPayableData);
                        break;
                    case TYPE_PENDING_INVOICES:
                        // Unboxes the Integer, so a null count from the use case would throw
                        // NullPointerException here.
                        int pendingInvoices = (Integer) chartWrapper.getValue();
                        viewModel.setPendingInvoicesAvailable(true);
                        viewModel.setPendingInvoicesCount(pendingInvoices);
                        break;
                }
            }
        }));

        // Cleared right after subscribing, before any data arrives. A second call made while the
        // first is still running shows progress only if refresh is true.
        firstLoad = false;
    }

    /**
     * Each fetch method has the same shape. If the session denies the section, it marks the
     * section unavailable and returns an empty observable, which completes at once and adds
     * nothing to the merge. Otherwise it configures the use case, tags the result with the
     * section's type, and on failure logs and shows a section-specific error before the error
     * continues into the merge. Financial info is the only section that ignores the financial year
     * payload.
     */
    private Observable<FinancialsController.ChartWrapper<FinancialInfo>> fetchFinancialInfo(Session session, PropertyId propertyId, boolean refresh) {
        // The check runs on every load, so a permission change in the session takes effect on the
        // next call.
        if (!session.canViewFinancialSnapshot()) {
            viewModel.setFinancialInfoAvailable(false);
            return Observable.empty();
        }
        return financialInfoUseCase.setPropertyId(propertyId)
                .load(refresh)
                .map(new Func1<FinancialInfo, FinancialsController.ChartWrapper<FinancialInfo>>() {
                    @Override
                    public FinancialsController.ChartWrapper<FinancialInfo> call(FinancialInfo financialInfo) {
                        return new ChartWrapper<>(TYPE_FINANCIAL_INFO, financialInfo);
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        Timber.e(error, "Error while fetching the financial overview details");
                        // The failed section's setters are not called, so its availability flag
                        // and data keep whatever the view model held before.
                        showError(R.string.error_cant_load_financial_overview);
                    }
                });
    }

    private Observable<FinancialsController.ChartWrapper<List<ChartEntry>>> fetchCashCollections(Session session, PropertyId propertyId, FinancialYearPayload financialYearPayload, boolean refresh) {
        if (!session.canViewServiceChargeCollections()) {
            viewModel.setCashCollectionsAvailable(false);
            return Observable.empty();
        }
        // Loads with period 0 for the chosen financial year. Income vs expenditure and the general
        // ledger preview pass the same period value.
        return cashCollectionsChartUseCase.setPropertyId(propertyId)
                .setFinancialYear(financialYearPayload)
                .setPeriod(0)
                .loadChart(refresh)
                .map(new Func1<List<ChartEntry>, FinancialsController.ChartWrapper<List<ChartEntry>>>() {
                    @Override
                    public FinancialsController.ChartWrapper<List<ChartEntry>> call(List<ChartEntry> chartEntries) {
                        return new ChartWrapper<>(TYPE_CASH_COLLECTIONS, chartEntries);
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        Timber.e(error, "Error while fetching cash collections details");
                        showError(R.string.error_cant_load_cash_collections);
                    }
                });
    }

    /**
     * Same shape as fetchCashCollections, but no period is set.
     */
    private Observable<FinancialsController.ChartWrapper<List<ChartEntry>>> fetchAnnualBudget(final Session session, PropertyId propertyId, FinancialYearPayload financialYearPayload, boolean refresh) {
        if (!session.canViewAnnualBudget()) {
            viewModel.setAnnualBudgetAvailable(false);
            return Observable.empty();
        }
        return annualBudgetChartUseCase.setPropertyId(propertyId)
                .setFinancialYear(financialYearPayload)
                .loadChart(refresh)
                .map(new Func1<List<ChartEntry>, FinancialsController.ChartWrapper<List<ChartEntry>>>() {
                    @Override
                    public FinancialsController.ChartWrapper<List<ChartEntry>> call(List<ChartEntry> chartEntries) {
                        return new ChartWrapper<>(TYPE_ANNUAL_BUDGET, chartEntries);
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        Timber.e(error, "Error while fetching annual budget details");
                        showError(R.string.error_cant_load_annual_budget);
                    }
                });
    }

    private Observable<FinancialsController.ChartWrapper<List<ChartEntry>>> fetchIncomeVsExpenditure(final Session session, PropertyId propertyId, FinancialYearPayload financialYearPayload, boolean refresh) {
        if (!session.canViewIncomeVsExpenditure()) {
            viewModel.setIncomeVsExpenditureAvailable(false);
            return Observable.empty();
        }
        return incomeVsExpenditureChartUseCase.setPropertyId(propertyId)
                .setFinancialYear(financialYearPayload)
                .setPeriod(0)
                .loadChart(refresh)
                .map(new Func1<List<ChartEntry>, FinancialsController.ChartWrapper<List<ChartEntry>>>() {
                    @Override
                    public FinancialsController.ChartWrapper<List<ChartEntry>> call(List<ChartEntry> chartEntries) {
                        return new ChartWrapper<>(TYPE_INCOME_VS_EXPENDITURE, chartEntries);
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        Timber.e(error, "Error while fetching income vs expenditure details");
                        showError(R.string.error_cant_load_income_vs_expenditure);
                    }
                });
    }

    private Observable<FinancialsController.ChartWrapper<BalanceSheet>> fetchBalanceSheet(Session session, PropertyId propertyId, FinancialYearPayload financialYearPayload, boolean refresh) {
        if (!session.canViewBalanceSheet()) {
            viewModel.setBalanceSheetAvailable(false);
            return Observable.empty();
        }
        // Unlike the other sections, the balance sheet gets only the financial year's end date,
        // not the whole payload.
        return balanceSheetUseCase.setPropertyId(propertyId)
                .setEndDate(financialYearPayload.getEndDate())
                .load(refresh)
                .map(new Func1<BalanceSheet, FinancialsController.ChartWrapper<BalanceSheet>>() {
                    @Override
                    public FinancialsController.ChartWrapper<BalanceSheet> call(BalanceSheet balanceSheet) {
                        return new ChartWrapper<>(TYPE_BALANCE_SHEET, balanceSheet);
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        Timber.e(error, "Error while fetching the balance sheet.");
                        showError(R.string.error_cant_load_balance_sheet);
                    }
                });
    }

    private Observable<FinancialsController.ChartWrapper<List<GeneralLedgerDetail>>> fetchGeneralLedger(Session session, PropertyId propertyId, FinancialYearPayload financialYearPayload, boolean refresh) {
        if (!session.canViewGeneralLedger()) {
            viewModel.setGeneralLedgerAvailable(false);
            return Observable.empty();
        }
        // Also uses period 0, and it applies latestOnly before load. The ledger detail screen's
        // controller instead sets the caller's period and does not call latestOnly.
        return generalLedgerDetailsUseCase.setPropertyId(propertyId)
                .setFinancialYear(financialYearPayload)
                .setPeriod(0)
                .latestOnly()
                .load(refresh)
                .map(new Func1<List<GeneralLedgerDetail>, FinancialsController.ChartWrapper<List<GeneralLedgerDetail>>>() {
                    @Override
                    public FinancialsController.ChartWrapper<List<GeneralLedgerDetail>> call(List<GeneralLedgerDetail> generalLedgerDetails) {
                        return new ChartWrapper<>(TYPE_GENERAL_LEDGER, generalLedgerDetails);
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        Timber.e(error, "Error while fetching the general ledger details");
                        showError(R.string.error_cant_load_general_ledger);
                    }
                });
    }

    private Observable<FinancialsController.ChartWrapper<List<ChartEntry>>> fetchAccountsPayable(Session session, PropertyId propertyId, FinancialYearPayload financialYearPayload, boolean refresh) {
        if (!session.canViewAccountsPayable()) {
            viewModel.setAccountsPayableAvailable(false);
            return Observable.empty();
        }
        return accountsPayableChartUseCase.setPropertyId(propertyId)
                .setFinancialYear(financialYearPayload)
                .loadChart(refresh)
                .map(new Func1<List<ChartEntry>, FinancialsController.ChartWrapper<List<ChartEntry>>>() {
                    @Override
                    public FinancialsController.ChartWrapper<List<ChartEntry>> call(List<ChartEntry> chartEntries) {
                        return new ChartWrapper<>(TYPE_ACCOUNTS_PAYABLE, chartEntries);
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        Timber.e(error, "Error while fetching accounts payable details");
                        showError(R.string.error_cant_load_accounts_payable);
                    }
                });
    }

    /**
     * Gated by the invoice approval permission rather than a view permission. The result is a
     * single Integer count, not chart entries.
     */
    private Observable<FinancialsController.ChartWrapper<Integer>> fetchPendingInvoicesCount(Session session, PropertyId propertyId, FinancialYearPayload financialYearPayload, boolean refresh) {
        if (!session.canApproveInvoices()) {
            viewModel.setPendingInvoicesAvailable(false);
            return Observable.empty();
        }

        // Takes the financial year payload but no period.
        return pendingInvoicesCountUseCase.setPropertyId(propertyId)
                .setFinancialYear(financialYearPayload)
                .load(refresh)
                .map(new Func1<Integer, FinancialsController.ChartWrapper<Integer>>() {
                    @Override
                    public FinancialsController.ChartWrapper<Integer> call(Integer pendingInvoices) {
                        return new ChartWrapper<>(TYPE_PENDING_INVOICES, pendingInvoices);
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        Timber.e(error, "Error while fetching pedning invoices");
                        showError(R.string.error_cant_fetch_pending_invoices);
                    }
                });
    }

    /**
     * Hides progress before showing the message, because a single chart failure can arrive while
     * the spinner is still up. Called on the io thread, so both run on the main thread.
     */
    private void showError(final int error) {
        AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
            @Override
            public void call() {
                view.hideProgress();
                view.showError(error);
            }
        });
    }

    /**
     * Each navigate method copies the loaded section into a fresh arguments Bundle under a fixed
     * key and calls navigate with the screen's action, passing the caller's bundle as the third
     * argument. A null section fails fast through checkNotNull.
     */
    public void navigateToFinancialOverview(FinancialInfo financialInfo, Bundle bundle) {
        Preconditions.checkNotNull(financialInfo, "Financial info can't be null");
        Bundle arguments = new Bundle();
        arguments.putParcelable("com.pelnorio.android.mycommunity.FINANCIAL_INFO", financialInfo);
        navigate("com.pelnorio.android.mycommunity.action.property.financial_overview_details", arguments, bundle);
    }

    public void navigateToCollections(List<ChartEntry> chartData, Bundle bundle) {
        Preconditions.checkNotNull(chartData, "Collections data can't be null");
        Bundle arguments = new Bundle();
        // Copied into an ArrayList because putParcelableArrayList accepts only ArrayList. All
        // chart screens use the same CHART_DATA key, so only the action tells them apart.
        arguments.putParcelableArrayList("com.pelnorio.android.mycommunity.CHART_DATA", new ArrayList<>(chartData));
        navigate("com.pelnorio.android.mycommunity.action.property.collections", arguments, bundle);
    }

    public void navigateToAnnualBudget(List<ChartEntry> chartData, Bundle bundle) {
        Preconditions.checkNotNull(chartData, "Annual budget data can't be null");
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList("com.pelnorio.android.mycommunity.CHART_DATA", new ArrayList<>(chartData));
        navigate("com.pelnorio.android.mycommunity.action.property.annual_budget", arguments, bundle);
    }

    public void navigateToIncomeVsExpenditure(List<ChartEntry> chartData, Bundle bundle) {
        Preconditions.checkNotNull(chartData, "Income vs Expenditure data can't be null");
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList("com.pelnorio.android.mycommunity.CHART_DATA", new ArrayList<>(chartData));
        navigate("com.pelnorio.android.mycommunity.action.property.income_vs_expenditure", arguments, bundle);
    }

    /**
     * The balance sheet goes in as a single Parcelable under its own key, not under CHART_DATA.
     */
    public void navigateToBalanceSheet(BalanceSheet balanceSheet, Bundle bundle) {
        Preconditions.checkNotNull(balanceSheet, "Balance sheet can't be null");
        Bundle arguments = new Bundle();
        arguments.putParcelable("com.pelnorio.android.mycommunity.BALANCE_SHEET", balanceSheet);
        navigate("com.pelnorio.android.mycommunity.action.property.balance_sheet", arguments, bundle);

    }

    /**
     * Passes null in place of arguments, so no ledger data is handed over from the dashboard.
     */
    public void navigateToGeneralLedger(Bundle bundle) {
        navigate("com.pelnorio.android.mycommunity.action.property.general_ledger", null, bundle);
    }

    public void navigateToAccountsPayable(List<ChartEntry> data, Bundle bundle) {
        Preconditions.checkNotNull(data, "Data can't be null");
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList("com.pelnorio.android.mycommunity.CHART_DATA", new ArrayList<>(data));
        navigate("com.pelnorio.android.mycommunity.action.property.accounts_payable", arguments, bundle);
    }

    /**
     * Uses the two-argument navigate, with no arguments and no caller bundle.
     */
    public void navigateToInvoiceList() {
        navigate("com.pelnorio.android.mycommunity.action.property.invoice_list", null);
    }

    /**
     * Pairs a result with its type tag so that results of different types can share one merged
     * stream. T is erased, so the subscriber depends on the tag for its cast.
     */
    private static final class ChartWrapper<T> {

        private final int type;
        private final T value;

        private ChartWrapper(int type, T value) {
            this.type = type;
            this.value = value;
        }

        private T getValue() {
            return value;
        }

        private int getType() {
            return type;
        }
    }
}
