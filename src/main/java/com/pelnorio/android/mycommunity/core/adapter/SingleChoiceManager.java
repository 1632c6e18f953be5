package com.pelnorio.android.mycommunity.core.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps at most one selected position of an adapter and redraws the rows whose state changes.
 */
public class SingleChoiceManager {
    private final RecyclerView.Adapter<?> adapter;
    private int selectedPosition = RecyclerView.NO_POSITION;

    public SingleChoiceManager(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * RecyclerView.NO_POSITION clears the selection.
     */
    public void setSelectedPosition(int position) {
        int oldPosition = selectedPosition;
        selectedPosition = position;
        if (oldPosition != RecyclerView.NO_POSITION) {
            adapter.notifyItemChanged(oldPosition);
        }
        if (position != RecyclerView.NO_POSITION) {
            adapter.notifyItemChanged(position);
        }
    }

    public boolean isSelected(int position) {
        return position == selectedPosition;
    }
}
