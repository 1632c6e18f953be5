/*
 * Lists Paging-backed attachments in a RecyclerView, inflating a data-bound row for each item and
 * reporting row clicks. A folder path and a click listener set on the adapter are shared by every
 * row. The inner view holder reads both at bind time and click time, so rows bound later pick up
 * the newest values. Every view type uses the single attachment layout.
 */
package com.pelnorio.android.mycommunity.core.download.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.entity.Attachment;
import com.pelnorio.android.mycommunity.databinding.ListItemAttachmentBinding;

public class AttachmentsAdapter<A extends Attachment> extends PagedListAdapter<A, RecyclerView.ViewHolder> {

  private final LayoutInflater inflater;

  /**
   * Shared by all rows; changing it does not rebind rows already on screen.
   */
  private String folderPath;

  private OnItemClickListener<A> itemClickListener;

  public interface OnItemClickListener<A extends Attachment> {
    void onItemClick(View view, A attachment);
  }

  public AttachmentsAdapter(Context context, DiffUtil.ItemCallback<A> diffCallback) {
    super(diffCallback);
    this.inflater = LayoutInflater.from(context);
  }

  public void setFolderPath(String folderPath) {
    this.folderPath = folderPath;
  }

  public void setOnItemClickListener(OnItemClickListener<A> itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createAttachmentViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // This cast holds because onCreateViewHolder only ever creates AttachmentViewHolder.
    bindAttachment((AttachmentViewHolder) holder, position);
  }

  public AttachmentViewHolder createAttachmentViewHolder(ViewGroup parent, int viewType) {
    // viewType is ignored; every row uses list_item_attachment.
    View view = inflater.inflate(R.layout.list_item_attachment, parent, false);
    return new AttachmentViewHolder(view);
  }

  public void bindAttachment(AttachmentViewHolder holder, int position) {
    // With Paging placeholders on, getItem returns null for a position not yet loaded, and that
    // null reaches the binding and the click callback.
    A attachment = getItem(position);
    holder.bind(attachment);
  }

  /**
   * This holder is an inner class so it can read the adapter's current folderPath and
   * itemClickListener.
   */
  final class AttachmentViewHolder extends RecyclerView.ViewHolder {

    private final ListItemAttachmentBinding binding;

    AttachmentViewHolder(View itemView) {
      super(itemView);
      this.binding = DataBindingUtil.bind(itemView);
    }

    void bind(final A attachment) {
      // The click listener is replaced on every bind, so a recycled row reports the attachment it
      // now shows. The adapter's listener is read at click time, so one set after binding still
      // applies.
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (itemClickListener != null) itemClickListener.onItemClick(itemView, attachment);
        }
      });

      binding.setFolderPath(folderPath);
      binding.setAttachment(attachment);
      // Bindings are applied at once so the row is measured with its new data before RecyclerView
      // lays it out.
      binding.executePendingBindings();
    }
  }
}
