/*
 * Sends a tapped invoice document to the download handling that BaseDownloadableViewModel
 * provides, which is built with the application and a FinancialsService.
 */
package com.pelnorio.android.mycommunity.financials.model;

import android.app.Application;

import com.pelnorio.android.mycommunity.core.download.viewModel.BaseDownloadableViewModel;
import com.pelnorio.android.mycommunity.data.entity.InvoiceDocument;
import com.pelnorio.android.mycommunity.financials.service.FinancialsService;

/**
 * An invoice's screen: a selected document is handed to the screen to download.
 */
public class InvoiceDetailsViewModel extends BaseDownloadableViewModel<InvoiceDocument, FinancialsService> {

    public InvoiceDetailsViewModel(Application application, FinancialsService service) {
        super(application, service);
    }

    public void select(InvoiceDocument document) {
        // The selection itself is not kept here; the base class's requestDownload takes over the
        // document.
        requestDownload(document);
    }
}
