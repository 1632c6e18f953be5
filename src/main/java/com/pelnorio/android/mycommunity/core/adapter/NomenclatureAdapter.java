/*
 * The adapter holds a replaceable list of choices. A null list counts as zero items, so the
 * spinner shows nothing and indexOf returns -1. Rows are inflated from layoutId only when no
 * recycled view is given, and the root must be a TextView. Item ids are simply positions.
 */
package com.pelnorio.android.mycommunity.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Spinner adapter over a list of choices, each shown by its toString() in a layout whose root is
 * a TextView.
 */
public class NomenclatureAdapter<T> extends BaseAdapter {

    public interface Predicate<T> {
        boolean matches(T item);
    }

    private final int layoutId;
    /**
     * This is null until setItems is called, and it may be set back to null.
     */
    private List<T> items;

    public NomenclatureAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setItems(List<T> items) {
        this.items = items;
        // Attached spinners reread the count and redraw.
        notifyDataSetChanged();
    }

    /**
     * The position of the first item the predicate matches, or -1.
     */
    public int indexOf(Predicate<T> predicate) {
        // The loop is bounded by getCount, so a null list returns -1 without calling the
        // predicate.
        for (int i = 0; i < getCount(); i++) {
            if (predicate.matches(getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        // There is no null or range check, so callers pass only positions below getCount.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions are used as ids, so ids are not stable across setItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        // String.valueOf shows a null item as "null" instead of throwing.
        view.setText(String.valueOf(getItem(position)));
        return view;
    }
}
