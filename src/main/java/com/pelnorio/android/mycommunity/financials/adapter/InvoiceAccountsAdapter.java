/*
 * Binds invoice account rows from the base binding adapter, using one layout for every row and
 * passing the currency code to each row's binding. Only the row at position 0 shows its header
 * container, so the list header lives inside the first row rather than in a separate row type.
 */
package com.pelnorio.android.mycommunity.financials.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.adapter.BaseBindingRecyclerViewAdapter;

public class InvoiceAccountsAdapter extends BaseBindingRecyclerViewAdapter {
    private final String currencyCode;

    public InvoiceAccountsAdapter(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    @Override
    protected View inflateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_invoice_account, parent, false);
    }

    @Override
    protected InvoiceAccountsViewHolder createBindingViewHolder(View view, int viewType) {
        return new InvoiceAccountsViewHolder(view);
    }

    /**
     * Both bind entry points route to bindInvoiceAccount, so the header and currency logic runs
     * either way.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindInvoiceAccount((InvoiceAccountsViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(BaseBindingRecyclerViewAdapter.BindingViewHolder holder, int position) {
        bindInvoiceAccount((InvoiceAccountsViewHolder) holder, position);
    }

    public void bindInvoiceAccount(InvoiceAccountsViewHolder holder, int position) {
        // Visibility is set on every bind because a recycled holder keeps whatever visibility it
        // had at its last position.
        holder.itemView.findViewById(R.id.header_container).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.getBinding().setVariable(BR.currency, currencyCode);

        // The header and currency are set before the base adapter binds the row's item.
        super.onBindViewHolder(holder, position);
    }

    /**
     * The base holder is given BR.item as the variable that receives each row's item.
     */
    final static class InvoiceAccountsViewHolder extends BaseBindingRecyclerViewAdapter.BindingViewHolder {

        InvoiceAccountsViewHolder(View itemView) {
            super(itemView, BR.item);
        }
    }

}
