/*
 * Collects a reason from the user and posts the rejection of the invoice found in the arguments.
 * The request goes out when the reject button is clicked, using the text in the reason field at
 * that moment. On success the hosting activity finishes, which closes the screen. On failure an
 * error dialog is shown and the screen stays open with the typed reason, so the user can try
 * again.
 */
package com.pelnorio.android.mycommunity.financials.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.dialog.ErrorDialogFragment;
import com.pelnorio.android.mycommunity.core.retrofit.ServiceFactory;
import com.pelnorio.android.mycommunity.core.widget.TextWatcherAdapter;
import com.pelnorio.android.mycommunity.data.entity.Invoice;
import com.pelnorio.android.mycommunity.databinding.FragmentInvoiceRejectReasonBinding;
import com.pelnorio.android.mycommunity.financials.service.FinancialsService;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The reason for rejecting an invoice; sending it records the rejection and closes the screen.
 */
public class InvoiceRejectReasonFragment extends Fragment {

    /**
     * The invoice is stored under the key that onCreateView reads back; a fragment created without
     * these arguments fails in requireArguments.
     */
    public static InvoiceRejectReasonFragment newInstance(Invoice invoice) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("com.pelnorio.android.mycommunity.INVOICE", invoice);
        InvoiceRejectReasonFragment fragment = new InvoiceRejectReasonFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final FragmentInvoiceRejectReasonBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_invoice_reject_reason, container, false);
        // Read once per view and declared final so that the click listener can use its remote id.
        final Invoice invoice = requireArguments().getParcelable("com.pelnorio.android.mycommunity.INVOICE");
        binding.rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click creates a service proxy and sends its own request, taking the reason
                // text as it stands at the time of the click.
                ServiceFactory.create(FinancialsService.class)
                        .rejectInvoice(invoice.getRemoteId(), binding.reasonInput.getText().toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Invoice>() {
                            @Override
                            public void call(Invoice rejected) {
                                // The returned invoice is not used; finishing the activity is the
                                // whole success path.
                                requireActivity().finish();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable error) {
                                // The screen is left open on failure, so the reason the user typed
                                // is still there for another attempt.
                                ErrorDialogFragment.newInstance(R.string.error_cant_update_invoice).show(getParentFragmentManager(), "dialog_error");
                            }
                        });
            }
        });
        TextWatcherAdapter.enableWhileFilled(binding.rejectButton, binding.reasonInput);
        return binding.getRoot();
    }
}
