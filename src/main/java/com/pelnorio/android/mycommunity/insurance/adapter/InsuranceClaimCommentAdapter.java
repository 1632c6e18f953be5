/*
 * Shows paged claim comments in the platform's two-line row. The diff callback decides which rows
 * the paged list may keep or rebind when pages update.
 */
package com.pelnorio.android.mycommunity.insurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnorio.android.mycommunity.data.entity.InsuranceClaimComment;

/**
 * Comment rows: the author over the text.
 */
public class InsuranceClaimCommentAdapter extends PagedListAdapter<InsuranceClaimComment, RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;

    public InsuranceClaimCommentAdapter(Context context) {
        super(new DiffUtil.ItemCallback<InsuranceClaimComment>() {
            @Override
            public boolean areItemsTheSame(@NonNull InsuranceClaimComment oldItem, @NonNull InsuranceClaimComment newItem) {
                // Identity is the comment id, so a comment keeps its row across page updates.
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(@NonNull InsuranceClaimComment oldItem, @NonNull InsuranceClaimComment newItem) {
                // Only the text is compared, so a change to the author alone counts as unchanged
                // content.
                return oldItem.getText().equals(newItem.getText());
            }
        });
        // The inflater is taken once from the context and reused for every row.
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. The holder
        // needs no fields because binding looks the views up each time.
        return new RecyclerView.ViewHolder(inflater.inflate(android.R.layout.simple_list_item_2, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        InsuranceClaimComment comment = getItem(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(android.R.id.text1)).setText(comment.getAuthor());
        ((TextView) view.findViewById(android.R.id.text2)).setText(comment.getText());
    }
}
