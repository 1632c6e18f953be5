/*
 * Binds an event row. Setting the event, by setter or variable id, stores it and flags a rebind.
 * The rebind writes the event's title and a comment count string built from a resource into the
 * two text views, and clears both when the event is null.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.entity.Event;

/**
 * Shows the title of the event.
 */
public class ListItemEventBindingImpl extends ListItemEventBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.commentCount, 1);
        sViewsWithIds.put(R.id.title, 2);
    }
    private final TextView title;
    private Event event;
    private boolean dirty;

    public ListItemEventBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ListItemEventBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        // Slot 2 comes from the title id; slot 1 went to the base class's comment count view.
        title = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.event == variableId) {
            setEvent((Event) variable);
        }
        // True only when the id matched and the event was stored above.
        return BR.event == variableId;
    }

    @Override
    public void setEvent(Event event) {
        this.event = event;
        invalidateAll();
    }

    @Override
    public void setExpanded(boolean expanded) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reset before the views are written, so a setter called afterwards flags a new pass.
        dirty = false;
        title.setText(event != null ? event.getTitle() : null);
        // The count is passed as the format argument of the comment count string; with no event
        // the view is cleared.
        commentCount.setText(event != null ? commentCount.getResources().getString(R.string.comment_count, event.getCommentCount()) : null);
    }
}
