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
import com.pelnorio.android.mycommunity.databinding.FragmentInvoiceDetailsBinding;
import com.pelnorio.android.mycommunity.financials.activity.InvoiceCommentListActivity;
import com.pelnorio.android.mycommunity.financials.activity.InvoiceRejectReasonActivity;
import com.pelnorio.android.mycommunity.financials.service.FinancialsService;
import com.pelnorio.android.mycommunity.financials.widget.InvoiceStatusPanelView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * One invoice: its details, the approvals and rejections so far, and the user's approve or reject.
 */
public class InvoiceDetailsFragment extends Fragment implements InvoiceStatusPanelView.OnStatusChangedListener {

    private FragmentInvoiceDetailsBinding binding;

    public static InvoiceDetailsFragment newInstance(Invoice invoice) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("com.pelnorio.android.mycommunity.INVOICE", invoice);
        InvoiceDetailsFragment fragment = new InvoiceDetailsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_invoice_details, container, false);
        binding.detailsCard.setCurrency(MyCommunityApp.getInstance().getSession().getCurrency());
        binding.statusPanel.setOnStatusChangedListener(this);
        binding.commentsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(requireContext(), InvoiceCommentListActivity.class)
                        .putExtra("com.pelnorio.android.mycommunity.INVOICE", binding.getInvoice()));
            }
        });
        binding.setInvoice((Invoice) requireArguments().getParcelable("com.pelnorio.android.mycommunity.INVOICE"));
        return binding.getRoot();
    }

    @Override
    public void onApprove() {
        ServiceFactory.create(FinancialsService.class).approveInvoice(binding.getInvoice().getRemoteId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Invoice>() {
                    @Override
                    public void call(Invoice invoice) {
                        binding.setInvoice(invoice);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        ErrorDialogFragment.newInstance(R.string.error_cant_update_invoice).show(getParentFragmentManager(), "dialog_error");
                    }
                });
    }

    @Override
    public void onReject() {
        startActivity(new Intent(requireContext(), InvoiceRejectReasonActivity.class)
                .putExtra("com.pelnorio.android.mycommunity.INVOICE", binding.getInvoice()));
    }
}
