/*
 * Declares the states the controller switches the dashboard between: progress shown or hidden,
 * content shown, a financial-year failure, and a general error passed as an int.
 */
package com.pelnorio.android.mycommunity.financials.view;

import com.pelnorio.android.mycommunity.core.framework.SupervisedView;
import com.pelnorio.android.mycommunity.financials.controller.FinancialsController;
import com.pelnorio.android.mycommunity.financials.model.FinancialsViewModel;

/**
 * The financial reports dashboard, as its controller drives it.
 */
public interface FinancialsView extends SupervisedView<FinancialsViewModel, FinancialsView, FinancialsController> {

    void showProgress();

    void hideProgress();

    void showFinancialYearError();

    void showContent();

    void showError(int error);
}
