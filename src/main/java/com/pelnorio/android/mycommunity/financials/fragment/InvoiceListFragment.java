/*
 * Lists every invoice of the session's current property and opens InvoiceDetailsActivity with the
 * invoice that is tapped. The list is requested once per view: the request starts in onCreateView
 * and its subscription is cancelled in onDestroyView, so an answer that arrives after the view is
 * gone does not reach the adapter.
 */
package com.pelnorio.android.mycommunity.financials.fragment;

import android.content.Intent;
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
import com.pelnorio.android.mycommunity.data.entity.Invoice;
import com.pelnorio.android.mycommunity.databinding.FragmentInvoiceListBinding;
import com.pelnorio.android.mycommunity.financials.activity.InvoiceDetailsActivity;
import com.pelnorio.android.mycommunity.financials.adapter.InvoiceAdapter;
import com.pelnorio.android.mycommunity.financials.service.FinancialsService;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The invoices of the selected property; a tap opens the invoice's details.
 */
public class InvoiceListFragment extends Fragment {

    /**
     * Assigned in onCreateView; onDestroyView unsubscribes it, so the two callbacks must stay
     * paired.
     */
    private Subscription subscription;

    public static InvoiceListFragment newInstance() {
        return new InvoiceListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentInvoiceListBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_invoice_list, container, false);
        // Declared final so that the anonymous click listener and the result callback can capture
        // it.
        final InvoiceAdapter adapter = new InvoiceAdapter(requireContext());
        adapter.setOnInvoiceClickListener(new InvoiceAdapter.OnInvoiceClickListener() {
            @Override
            public void onInvoiceClick(Invoice invoice) {
                startActivity(new Intent(requireContext(), InvoiceDetailsActivity.class)
                        .putExtra("com.pelnorio.android.mycommunity.INVOICE", invoice));
            }
        });
        binding.invoiceList.setAdapter(adapter);
        // Passing null for pending makes Retrofit leave the pending query parameter out of the
        // request, so the request is not filtered to pending invoices.
        subscription = ServiceFactory.create(FinancialsService.class)
                .loadInvoices(MyCommunityApp.getInstance().getSession().getPropertyId().getPropertyRefId(), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Invoice>>() {
                    @Override
                    public void call(List<Invoice> invoices) {
                        adapter.setItems(invoices);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        // On failure the list stays as the adapter was created, and an error
                        // dialog is shown with the tag dialog_error.
                        ErrorDialogFragment.newInstance(R.string.error_cant_load_invoices).show(getParentFragmentManager(), "dialog_error");
                    }
                });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing before the view is torn down stops a late result from calling setItems on
        // an adapter whose view is gone.
        subscription.unsubscribe();
        super.onDestroyView();
    }
}
