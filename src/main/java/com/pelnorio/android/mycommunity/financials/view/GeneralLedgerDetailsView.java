/*
 * Declares the three calls its controller drives on the ledger screen, through the supervised-view
 * base: show progress, hide progress, and show an error passed as an int.
 */
package com.pelnorio.android.mycommunity.financials.view;

import com.pelnorio.android.mycommunity.core.framework.SupervisedView;
import com.pelnorio.android.mycommunity.financials.controller.GeneralLedgerDetailsController;
import com.pelnorio.android.mycommunity.financials.model.GeneralLedgerDetailsViewModel;

/**
 * The general ledger of a period, as its controller drives it.
 */
public interface GeneralLedgerDetailsView
        extends SupervisedView<GeneralLedgerDetailsViewModel, GeneralLedgerDetailsView, GeneralLedgerDetailsController> {

    void showProgress();

    void hideProgress();

    void showError(int error);
}
