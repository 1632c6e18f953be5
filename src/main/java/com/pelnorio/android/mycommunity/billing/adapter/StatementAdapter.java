/*
 * Shows statements from a paged list as data-bound rows and reports taps through
 * OnItemClickListener. The listener is read once per view holder when onCreateViewHolder builds
 * it, and bind then wires a click handler only for statements whose email id is positive. DiffUtil
 * matches rows by reference and rebinds them when equals differs.
 */
package com.pelnorio.android.mycommunity.billing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.entity.Statement;
import com.pelnorio.android.mycommunity.databinding.ListItemStatementBinding;

public class StatementAdapter extends PagedListAdapter<Statement,
        StatementAdapter.StatementViewHolder> {
    private final LayoutInflater inflater;
    /**
     * Null until setOnItemClickListener is called; each holder copies the value current at its
     * creation.
     */
    private OnItemClickListener itemClickListener;

    public StatementAdapter(Context context) {
        super(diffCallback);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Call this before the list is shown: holders already built keep the listener they were given,
     * so a later call does not reach them.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override public StatementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_statement, parent, false);
        return new StatementViewHolder(view, itemClickListener);
    }

    @Override public void onBindViewHolder(StatementViewHolder holder, int position) {
        Statement statement = getItem(position);
        holder.bind(statement);
    }

    static class StatementViewHolder extends RecyclerView.ViewHolder {
        private final OnItemClickListener listener;
        private final ListItemStatementBinding binding;

        StatementViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            this.listener = listener;
        }

        void bind(Statement statement) {
            // Only statements with an email id above 0 get a click handler; others drop the one a
            // recycled row had.
            if (statement.getEmailId() > 0) {
                this.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // A holder built while no listener was set ignores taps, even though its
                        // row still has a click handler.
                        if (listener != null) {
                            listener.onItemClick(statement);
                        }
                    }
                });
            } else {
                this.itemView.setOnClickListener(null);
            }
            // executePendingBindings applies the statement at once, so a recycled row does not
            // briefly show the previous one.
            binding.setStatement(statement);
            binding.executePendingBindings();
        }
    }

    private static final DiffUtil.ItemCallback<Statement> diffCallback =
            new DiffUtil.ItemCallback<Statement>() {
        @Override
        public boolean areItemsTheSame(@NonNull Statement oldItem,
                                       @NonNull Statement newItem) {
            // Reference equality identifies a statement across lists; equals decides whether its
            // row must be rebound.
            return oldItem.getReference().equals(newItem.getReference());
        }

        @Override public boolean areContentsTheSame(@NonNull Statement oldItem,
                                                    @NonNull Statement newItem) {
            return oldItem.equals(newItem);
        }
    };

    /**
     * Receives the tapped statement; only rows with a positive email id can call it.
     */
    public interface OnItemClickListener {
        void onItemClick(Statement statement);
    }
}
