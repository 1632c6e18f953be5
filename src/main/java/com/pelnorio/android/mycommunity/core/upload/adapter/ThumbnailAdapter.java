/*
 * Shows a list of image Uris as thumbnails in a RecyclerView. A tapped delete button reports its
 * row's Uri through the listener. setItems copies the caller's list and redraws every row. The
 * listener has to be set before a delete is tapped, because the click handler calls it directly.
 */
package com.pelnorio.android.mycommunity.core.upload.adapter;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnorio.android.mycommunity.R;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * The picked images as thumbnails; the delete button of one reports it.
 */
public class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnThumbnailDeletedListener {
        void onThumbnailDeleted(Uri imageUri);
    }

    /**
     * The adapter's own copy of the items, so later changes to the caller's list do not reach it.
     */
    private final List<Uri> items = new ArrayList<>();
    private OnThumbnailDeletedListener listener;

    public void setOnThumbnailDeletedListener(OnThumbnailDeletedListener listener) {
        this.listener = listener;
    }

    public void setItems(List<Uri> uris) {
        items.clear();
        items.addAll(uris);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty anonymous subclass; the views are looked up
        // again on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_thumbnail, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Uri uri = items.get(position);
        // Decodes the whole image from the content resolver on every bind. A missing file is only
        // logged, so the ImageView keeps whatever it showed before.
        try {
            ((ImageView) holder.itemView.findViewById(R.id.image)).setImageBitmap(
                    BitmapFactory.decodeStream(holder.itemView.getContext().getContentResolver().openInputStream(uri)));
        } catch (FileNotFoundException e) {
            Timber.e(e, "No image at %s", uri);
        }
        // The Uri is captured at bind time, so the click reports the item that was bound rather
        // than a position.
        holder.itemView.findViewById(R.id.delete).setOnClickListener(v -> listener.onThumbnailDeleted(uri));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
