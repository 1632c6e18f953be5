package com.pelnorio.android.mycommunity.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows groups of items: each group is a header row, its item rows and, while the group is not
 * fully loaded, a "more" row. {@link #setItems} takes the groups; {@link #getItem} gives the
 * {@link Element} of a row. A tap on an item row reports the item; a tap on a "more" row reports
 * its {@link MoreInfo} to the more listener.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class LoadMoreGroupBindingRecyclerViewAdapter<T> extends BaseBindingRecyclerViewAdapter {
    private static final int HEADER = 0;
    private static final int ITEM = 1;
    private static final int MORE = 2;

    /**
     * A group as the adapter lists it.
     */
    public interface Group<T> {
        String getId();

        String getName();

        List<T> getDocuments();

        boolean isFullyLoaded();
    }

    private OnItemClickListener<MoreInfo> onMoreClickListener;

    protected abstract int getItemLayoutId(int viewType);

    protected abstract int getFooterLayoutId(int viewType);

    protected abstract int getHeaderLayoutId();

    /**
     * The binding variable that gets the {@link HeaderInfo} of a header row.
     */
    protected abstract int getHeaderVariableId();

    /**
     * The binding variable that gets the {@link MoreInfo} of a "more" row.
     */
    protected abstract int getMoreVariableId();

    /**
     * The binding variable that gets the item of an item row.
     */
    protected abstract int getItemVariableId(int viewType);

    public void setOnMoreClickListener(OnItemClickListener<MoreInfo> listener) {
        onMoreClickListener = listener;
    }

    /**
     * Header and "more" rows get negative ids, two for each group, apart from the items' own ids.
     */
    @Override
    public void setItems(List groups) {
        if (groups == null) {
            super.setItems(null);
            return;
        }
        List<Element<?>> elements = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            Group<T> group = (Group<T>) groups.get(i);
            elements.add(new Element<>(HEADER, new HeaderInfo(-2L * i - 1, group.getName())));
            for (T item : group.getDocuments()) {
                elements.add(new Element<>(ITEM, item));
            }
            if (!group.isFullyLoaded()) {
                elements.add(new Element<>(MORE, new MoreInfo(-2L * i - 2, group.getId(), group.getDocuments().size())));
            }
        }
        super.setItems(elements);
    }

    /**
     * 0 for a header row, 1 for an item row, 2 for a "more" row.
     */
    public int getViewType(int position) {
        return ((Element<?>) getItem(position)).type;
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    @Override
    protected View inflateItemView(ViewGroup parent, int viewType) {
        int layoutId = viewType == HEADER ? getHeaderLayoutId()
                : viewType == MORE ? getFooterLayoutId(viewType) : getItemLayoutId(viewType);
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    protected BindingViewHolder createBindingViewHolder(View view, int viewType) {
        return new BindingViewHolder(view, viewType == HEADER ? getHeaderVariableId()
                : viewType == MORE ? getMoreVariableId() : getItemVariableId(viewType));
    }

    @Override
    protected void bindItem(BindingViewHolder holder, View view, Object item) {
        final Element<?> element = (Element<?>) item;
        super.bindItem(holder, view, element.item);
        if (element.type == HEADER) {
            view.setOnClickListener(null);
        } else if (element.type == MORE) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMoreClickListener != null) {
                        onMoreClickListener.onItemClick(v, (MoreInfo) element.item);
                    }
                }
            });
        }
    }

    public static class Element<E> {
        public final E item;
        final int type;

        Element(int type, E item) {
            this.type = type;
            this.item = item;
        }
    }

    public static class HeaderInfo {
        private final long id;
        private final String name;

        HeaderInfo(long id, String name) {
            this.id = id;
            this.name = name;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * What a "more" row asks for: the group's items from offset on.
     */
    public static class MoreInfo {
        private final long id;
        private final String bucketId;
        private final int offset;

        MoreInfo(long id, String bucketId, int offset) {
            this.id = id;
            this.bucketId = bucketId;
            this.offset = offset;
        }

        public long getId() {
            return id;
        }

        public String getBucketId() {
            return bucketId;
        }

        public int getOffset() {
            return offset;
        }
    }
}
