/*
 * Lists the comments on one invoice and lets the user post a new one. The invoice id is read from
 * the arguments in onCreateView and used for every service call: the first load, and after each
 * send a fresh load chained onto the successful add. Both paths go through show, which runs the
 * request on the io scheduler and then, on the main thread, replaces the adapter's contents with
 * one formatted line per comment, or opens an error dialog.
 */
package com.pelnorio.android.mycommunity.financials.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.dialog.ErrorDialogFragment;
import com.pelnorio.android.mycommunity.core.retrofit.ServiceFactory;
import com.pelnorio.android.mycommunity.core.widget.TextWatcherAdapter;
import com.pelnorio.android.mycommunity.data.entity.Invoice;
import com.pelnorio.android.mycommunity.data.entity.InvoiceComment;
import com.pelnorio.android.mycommunity.databinding.FragmentInvoiceCommentListBinding;
import com.pelnorio.android.mycommunity.financials.service.FinancialsService;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The comments on an invoice, and a new one sent from the input below them.
 */
public class InvoiceCommentListFragment extends Fragment {

    private final FinancialsService service = ServiceFactory.create(FinancialsService.class);
    private FragmentInvoiceCommentListBinding binding;
    /**
     * Holds plain strings, rebuilt in full from the server's list on every result.
     */
    private ArrayAdapter<String> adapter;
    /**
     * Remote id of the invoice, set from the arguments before any request is made.
     */
    private long invoiceId;

    public static InvoiceCommentListFragment newInstance(Invoice invoice) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("com.pelnorio.android.mycommunity.INVOICE", invoice);
        InvoiceCommentListFragment fragment = new InvoiceCommentListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_invoice_comment_list, container, false);
        // Only the remote id is kept; nothing else in the invoice from the arguments is used.
        invoiceId = ((Invoice) requireArguments().getParcelable("com.pelnorio.android.mycommunity.INVOICE")).getRemoteId();
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        binding.commentList.setAdapter(adapter);
        binding.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show(service.addInvoiceComment(invoiceId, MyCommunityApp.getInstance().getSession().getDisplayName(),
                        binding.commentInput.getText().toString())
                        .flatMap(new Func1<InvoiceComment, Observable<List<InvoiceComment>>>() {
                            @Override
                            public Observable<List<InvoiceComment>> call(InvoiceComment sent) {
                                return service.loadInvoiceComments(invoiceId);
                            }
                        }));
                // The text has already been read into the request, so clearing the field here does
                // not change what is sent and does not wait for the reply.
                binding.commentInput.setText("");
            }
        });
        TextWatcherAdapter.enableWhileFilled(binding.sendButton, binding.commentInput);
        show(service.loadInvoiceComments(invoiceId));
        return binding.getRoot();
    }

    private void show(Observable<List<InvoiceComment>> comments) {
        comments.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<InvoiceComment>>() {
                    @Override
                    public void call(List<InvoiceComment> comments) {
                        // Cleared first so each result replaces the list instead of adding to it.
                        adapter.clear();
                        for (InvoiceComment comment : comments) {
                            adapter.add(getString(R.string.invoice_comment_format, comment.getAuthorName(), comment.getComment()));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        // Sending and loading both come through show, so a failed send also shows
                        // the message for a failed comment load.
                        ErrorDialogFragment.newInstance(R.string.error_cant_load_invoice_comments).show(getParentFragmentManager(), "dialog_error");
                    }
                });
    }
}
