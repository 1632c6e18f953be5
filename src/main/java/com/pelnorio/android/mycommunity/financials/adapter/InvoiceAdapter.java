/*
 * Shows invoices as list rows through the base binding adapter and passes each tapped Invoice to
 * an optional click listener. Two invoices count as the same item when their remote ids match;
 * this comparison backs the areItemsTheSame override.
 */
package com.pelnorio.android.mycommunity.financials.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.adapter.BaseBindingRecyclerViewAdapter;
import com.pelnorio.android.mycommunity.data.entity.Invoice;

public class InvoiceAdapter extends BaseBindingRecyclerViewAdapter {

    /**
     * Created once from the constructor's context and reused for every row.
     */
    private final LayoutInflater inflater;

    private OnInvoiceClickListener clickListener;

    public interface OnInvoiceClickListener {
        void onInvoiceClick(Invoice invoice);
    }

    public InvoiceAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setOnInvoiceClickListener(OnInvoiceClickListener listener) {
        clickListener = listener;
    }

    @Override
    protected View inflateItemView(ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.list_item_invoice, parent, false);
    }

    @Override
    protected boolean areItemsTheSame(Object oldItem, Object newItem) {
        return isSameInvoice((Invoice) oldItem, (Invoice) newItem);
    }

    @Override
    protected InvoicesViewHolder createBindingViewHolder(View view, int viewType) {
        return new InvoicesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindInvoice((InvoicesViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(BaseBindingRecyclerViewAdapter.BindingViewHolder holder, int position) {
        bindInvoice((InvoicesViewHolder) holder, position);
    }

    /**
     * The click handler reads getAdapterPosition when the tap happens, not the bound position, so
     * a row that has moved since binding reports the invoice now at its place.
     */
    public void bindInvoice(final InvoicesViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at tap time, so one set after binding still receives taps.
                if (clickListener != null) {
                    clickListener.onInvoiceClick((Invoice) getItem(holder.getAdapterPosition()));
                }
            }
        });
    }

    /**
     * Compares only the remote ids; changes to other fields do not affect identity here.
     */
    protected boolean isSameInvoice(Invoice oldInvoice, Invoice newInvoice) {
        return oldInvoice.getRemoteId() == newInvoice.getRemoteId();
    }

    /**
     * Row items are bound to the layout's BR.invoice variable.
     */
    static class InvoicesViewHolder extends BaseBindingRecyclerViewAdapter.BindingViewHolder {
        InvoicesViewHolder(View itemView) {
            super(itemView, BR.invoice);
        }
    }
}
