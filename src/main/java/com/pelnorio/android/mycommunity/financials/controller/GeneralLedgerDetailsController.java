/*
 * Loads the general ledger entries for one property, financial year and period into its view
 * model, showing progress while the load runs. A call for the year and period already stored is
 * skipped, and each new load cancels the previous one.
 */
package com.pelnorio.android.mycommunity.financials.controller;

import android.os.Bundle;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseController;
import com.pelnorio.android.mycommunity.core.framework.Navigator;
import com.pelnorio.android.mycommunity.core.util.Preconditions;
import com.pelnorio.android.mycommunity.data.entity.GeneralLedgerDetail;
import com.pelnorio.android.mycommunity.data.entity.PropertyId;
import com.pelnorio.android.mycommunity.financials.model.GeneralLedgerDetailsViewModel;
import com.pelnorio.android.mycommunity.financials.payload.FinancialYearPayload;
import com.pelnorio.android.mycommunity.financials.useCase.LoadGeneralLedgerDetailsUseCase;
import com.pelnorio.android.mycommunity.financials.view.GeneralLedgerDetailsView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GeneralLedgerDetailsController
        extends BaseController<GeneralLedgerDetailsViewModel, GeneralLedgerDetailsView, GeneralLedgerDetailsController> {

    private final GeneralLedgerDetailsViewModel viewModel;
    private final LoadGeneralLedgerDetailsUseCase loadGeneralLedgerDetailsUseCase;
    /**
     * Ensures the first call loads even when the view model already holds a matching year and
     * period.
     */
    private boolean firstLoad;

    public GeneralLedgerDetailsController(GeneralLedgerDetailsView view,
                                          GeneralLedgerDetailsViewModel viewModel,
                                          Navigator navigator,
                                          LoadGeneralLedgerDetailsUseCase loadGeneralLedgerDetailsUseCase) {
        super(view, navigator);

        Preconditions.checkNotNull(viewModel, "Model can't be null");
        Preconditions.checkNotNull(loadGeneralLedgerDetailsUseCase, "Load General Ledger Details use case can't be null");

        this.viewModel = viewModel;
        this.loadGeneralLedgerDetailsUseCase = loadGeneralLedgerDetailsUseCase;
        firstLoad = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {}

    /**
     * Reloads only when the period or financial year differs from the stored ones, no year is
     * stored, or this is the first call. Refresh alone does not force a reload and is only passed
     * to load. Example: with period 3 and year Y stored, loadDetails(p, Y, 3, true) does nothing,
     * while period 4 reloads.
     */
    public void loadDetails(PropertyId propertyId, FinancialYearPayload financialYearPayload, int period, boolean refresh) {
        // Skip reloading when the same period and financial year are already loaded.
        if (viewModel.getPeriod() != period || firstLoad || viewModel.getFinancialYear() == null || !viewModel.getFinancialYear().equals(financialYearPayload)) {
            // Stored before loading, so the next call compares against this request even if the
            // load fails, and setPeriod below reads the value just stored.
            viewModel.setFinancialYear(financialYearPayload);
            viewModel.setPeriod(period);
            view.showProgress();
            // Cancels an earlier request that is still running, so its late result can't replace
            // this period's entries.
            clearSubscriptions();
            addSubscription(loadGeneralLedgerDetailsUseCase.setPropertyId(propertyId)
                    .setFinancialYear(financialYearPayload)
                    .setPeriod(viewModel.getPeriod())
                    .load(refresh)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<GeneralLedgerDetail>>() {
                        @Override
                        public void call(List<GeneralLedgerDetail> generalLedgerDetails) {
                            // Details are stored before progress is hidden. On error the previous
                            // details stay in the view model.
                            viewModel.setGeneralLedgerDetails(generalLedgerDetails);
                            view.hideProgress();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable error) {
                            Timber.e(error, "Couldn't load the General Ledger Details.");
                            view.hideProgress();
                            view.showError(R.string.error_cant_load_general_ledger);
                        }
                    })
            );
            // Cleared once a load starts, so later calls rely only on the stored year and period.
            firstLoad = false;
        }
    }

}
