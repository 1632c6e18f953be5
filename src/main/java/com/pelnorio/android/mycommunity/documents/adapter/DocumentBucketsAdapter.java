/*
 * Lays out a grouped document list in which each group has a header row, document rows and a
 * load-more footer, with the base adapter choosing the view type for each position. Beyond the
 * base binding, document rows get their file name and description run through HighlightUtils
 * against the stored search query. getItemId gives every row a stable id taken from its header
 * info, more info or document.
 */
package com.pelnorio.android.mycommunity.documents.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.adapter.BaseBindingRecyclerViewAdapter;
import com.pelnorio.android.mycommunity.core.adapter.LoadMoreGroupBindingRecyclerViewAdapter;
import com.pelnorio.android.mycommunity.core.util.HighlightUtils;
import com.pelnorio.android.mycommunity.data.entity.Document;

public class DocumentBucketsAdapter extends LoadMoreGroupBindingRecyclerViewAdapter<Document> {

    /**
     * Query applied when document rows bind; it may be null. Changing it does not redraw rows that
     * are already bound, only rows bound afterwards.
     */
    private String searchQuery;

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.list_item_document;
    }

    @Override
    protected int getFooterLayoutId(int viewType) {
        return R.layout.list_load_more;
    }

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.list_item_document_header;
    }

    @Override
    protected int getHeaderVariableId() {
        return BR.headerInfo;
    }

    @Override
    protected int getMoreVariableId() {
        return BR.moreInfo;
    }

    /**
     * Each position's id comes from the object wrapped in its Element, so the cast must match the
     * view type: header and footer ids come from their info objects, and documents use their local
     * id.
     */
    @Override
    public long getItemId(int position) {
        // 0: header, 2: "more" footer, anything else: document
        switch (getViewType(position)) {
            case 0:
                LoadMoreGroupBindingRecyclerViewAdapter.HeaderInfo headerInfo = ((LoadMoreGroupBindingRecyclerViewAdapter.Element<LoadMoreGroupBindingRecyclerViewAdapter.HeaderInfo>) getItem(position)).item;
                return headerInfo.getId();
            case 2:
                LoadMoreGroupBindingRecyclerViewAdapter.MoreInfo moreInfo = ((LoadMoreGroupBindingRecyclerViewAdapter.Element<LoadMoreGroupBindingRecyclerViewAdapter.MoreInfo>) getItem(position)).item;
                return moreInfo.getId();
            default:
                Document document = ((LoadMoreGroupBindingRecyclerViewAdapter.Element<Document>) getItem(position)).item;
                return document.getLocalId();
        }
    }

    /**
     * Set the search query so it can be highlighted by the adapter.
     *
     * @param searchQuery search query to highlight in the list.
     */
    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    @Override
    protected int getItemVariableId(int viewType) {
        return 32;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseBindingRecyclerViewAdapter.BindingViewHolder holder, int position) {
        // Base binding runs first, and only then is the name and description text of document rows
        // set directly.
        super.onBindViewHolder(holder, position);

        if (getViewType(position) == 0) {
            holder.itemView.findViewById(R.id.document_header);
        } else if (2 != getViewType(position)) {
            bindDocument(holder, ((LoadMoreGroupBindingRecyclerViewAdapter.Element<Document>) getItem(position)).item, searchQuery);
        }
    }

    private static void bindDocument(@NonNull BaseBindingRecyclerViewAdapter.BindingViewHolder holder, Document document, String searchQuery) {
        // Name and description are highlighted separately, each against the same query.
        highlightText(document.getFileName(), searchQuery, holder.itemView.findViewById(R.id.document_item_name));
        highlightText(document.getFileDescription(), searchQuery, holder.itemView.findViewById(R.id.document_item_description));
    }

    private static void highlightText(String text, String query, TextView textView) {
        CharSequence highlighted = HighlightUtils.highlight(textView.getContext(), text, query);
        textView.setText(highlighted);
    }
}
