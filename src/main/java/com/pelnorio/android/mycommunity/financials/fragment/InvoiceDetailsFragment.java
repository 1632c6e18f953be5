/*
 * Shows one invoice taken from the fragment arguments, loads its accounts and documents from the
 * backend, and lets the user approve or reject it. onBindingCreated stores the binding and binds
 * the invoice. setupViews then attaches both lists and calls onRetry, which reads the invoice's
 * remote id back from the binding, so the binding must exist before any load. An approval replaces
 * the bound invoice with the one the backend returns. The comments and reject screens receive
 * whatever invoice is bound at the time of the tap, and a tapped document goes to the view model
 * to be downloaded.
 */
package com.pelnorio.android.mycommunity.financials.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.adapter.SimpleBindingRecyclerViewAdapter;
import com.pelnorio.android.mycommunity.core.dialog.ErrorDialogFragment;
import com.pelnorio.android.mycommunity.core.download.fragment.BaseArchComponentsDownloadableFragment;
import com.pelnorio.android.mycommunity.core.retrofit.ServiceFactory;
import com.pelnorio.android.mycommunity.data.entity.Invoice;
import com.pelnorio.android.mycommunity.data.entity.InvoiceDocument;
import com.pelnorio.android.mycommunity.databinding.FragmentInvoiceDetailsBinding;
import com.pelnorio.android.mycommunity.financials.activity.InvoiceCommentListActivity;
import com.pelnorio.android.mycommunity.financials.activity.InvoiceRejectReasonActivity;
import com.pelnorio.android.mycommunity.financials.adapter.InvoiceAccountsAdapter;
import com.pelnorio.android.mycommunity.financials.model.InvoiceDetailsViewModel;
import com.pelnorio.android.mycommunity.financials.service.FinancialsService;
import com.pelnorio.android.mycommunity.financials.widget.InvoiceStatusPanelView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * One invoice: its details, the approvals and rejections so far, the user's approve or reject, the
 * accounts it is charged to and its documents, a tap on one downloading and opening it.
 */
public class InvoiceDetailsFragment extends BaseArchComponentsDownloadableFragment<InvoiceDocument, InvoiceDetailsViewModel>
        implements InvoiceStatusPanelView.OnStatusChangedListener {

    /**
     * One service proxy per fragment instance, shared by both list loads and the approve call.
     */
    private final FinancialsService service = ServiceFactory.create(FinancialsService.class);
    /**
     * Binds each InvoiceDocument to the layout variable invoiceDocument. The adapter exists from
     * construction, so setupViews can attach it and set its click listener directly.
     */
    private final SimpleBindingRecyclerViewAdapter<InvoiceDocument> documents =
            new SimpleBindingRecyclerViewAdapter<>(BR.invoiceDocument, R.layout.list_item_invoice_document);
    /**
     * Created in setupViews rather than here because it needs the session currency.
     */
    private InvoiceAccountsAdapter accounts;
    /**
     * Holds the invoice currently shown; onRetry, onApprove, onReject and the comments button all
     * read the invoice from here instead of from the arguments.
     */
    private FragmentInvoiceDetailsBinding details;

    /**
     * The invoice is stored under the same key that onBindingCreated reads back and that the
     * comment and reject activities receive.
     */
    public static InvoiceDetailsFragment newInstance(Invoice invoice) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("com.pelnorio.android.mycommunity.INVOICE", invoice);
        InvoiceDetailsFragment fragment = new InvoiceDetailsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invoice_details;
    }

    @Override
    protected void onBindingCreated(ViewDataBinding binding) {
        // The cast holds because getLayoutId returns fragment_invoice_details, whose generated
        // binding is FragmentInvoiceDetailsBinding.
        details = (FragmentInvoiceDetailsBinding) binding;
        details.detailsCard.setCurrency(getSession().getCurrency());
        details.statusPanel.setOnStatusChangedListener(this);
        details.commentsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The invoice is read from the binding when the tap happens, so after an approval
                // the comment list receives the updated invoice, not the original argument.
                startActivity(new Intent(requireContext(), InvoiceCommentListActivity.class)
                        .putExtra("com.pelnorio.android.mycommunity.INVOICE", details.getInvoice()));
            }
        });
        // Binding the argument here is what later gives onRetry a remote id; requireArguments
        // throws IllegalStateException if the fragment was not built through newInstance.
        details.setInvoice((Invoice) requireArguments().getParcelable("com.pelnorio.android.mycommunity.INVOICE"));
    }

    @Override
    protected void setupViews(View view) {
        accounts = new InvoiceAccountsAdapter(getSession().getCurrency());
        RecyclerView accountsList = view.findViewById(R.id.accountsList);
        accountsList.setLayoutManager(new LinearLayoutManager(requireContext()));
        accountsList.setAdapter(accounts);
        RecyclerView documentsList = view.findViewById(R.id.documentsList);
        documentsList.setLayoutManager(new LinearLayoutManager(requireContext()));
        documentsList.setAdapter(documents);
        // A tapped document is passed to the view model's select, which requests its download.
        documents.setOnItemClickListener((v, document) -> getViewModel().select(document));
        // The first load of accounts and documents starts as soon as the lists are attached.
        onRetry();
    }

    @Override
    protected void onRetry() {
        // Both requests use this id. For example, an invoice with remote id 42 produces the calls
        // invoices/42/accounts and invoices/42/documents.
        long invoiceId = details.getInvoice().getRemoteId();
        // The two loads run on the io scheduler independently of each other, and each replaces its
        // own list on the main thread; a failure in either shows the same message.
        service.loadInvoiceAccounts(invoiceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(accounts::setItems, error -> showError(R.string.error_cant_load_invoice_details));
        service.loadInvoiceDocuments(invoiceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(documents::setItems, error -> showError(R.string.error_cant_load_invoice_details));
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads only the accounts and documents; the bound invoice itself is not
        // fetched again.
        onRetry();
    }

    @Override
    protected Class<InvoiceDetailsViewModel> getViewModelClass() {
        return InvoiceDetailsViewModel.class;
    }

    /**
     * Tells the base class that the documents list is the recycler whose items it downloads.
     */
    @Override
    protected int getRecyclerId() {
        return R.id.documentsList;
    }

    @Override
    protected String getScreenName() {
        return "Financials";
    }

    @Override
    public void onApprove() {
        // The backend answers with the invoice in its new state, and binding that invoice
        // refreshes every view bound to it, including the status panel.
        service.approveInvoice(details.getInvoice().getRemoteId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Invoice>() {
                    @Override
                    public void call(Invoice invoice) {
                        details.setInvoice(invoice);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        // On failure the bound invoice is left as it was, and an error dialog is
                        // shown with the tag dialog_error.
                        ErrorDialogFragment.newInstance(R.string.error_cant_update_invoice).show(getParentFragmentManager(), "dialog_error");
                    }
                });
    }

    @Override
    public void onReject() {
        // The rejection itself is sent from the reason screen, which receives the invoice under
        // the same key.
        startActivity(new Intent(requireContext(), InvoiceRejectReasonActivity.class)
                .putExtra("com.pelnorio.android.mycommunity.INVOICE", details.getInvoice()));
    }
}
