/*
 * Binds a Message into two TextViews: its title, and a comment count built from the comment_count
 * string. A call to setMessage or setVariable stores the message and calls invalidateAll, which
 * raises a single dirty flag and requests a rebind. executeBindings then drops the flag and
 * rewrites both views. A null message blanks both views.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.entity.Message;

/**
 * Shows the title of the message.
 */
public class ListItemMessageBindingImpl extends ListItemMessageBinding {
    /**
     * Maps each view id to its slot in the bindings array: commentCount goes to slot 1 and is
     * handed to the superclass, and title goes to slot 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.commentCount, 1);
        sViewsWithIds.put(R.id.title, 2);
    }
    private final TextView title;
    private Message message;
    private boolean dirty;

    public ListItemMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ListItemMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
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
        if (BR.message == variableId) {
            setMessage((Message) variable);
        }
        // Returns true only for BR.message; any other id returns false and changes nothing.
        return BR.message == variableId;
    }

    @Override
    public void setMessage(Message message) {
        this.message = message;
        invalidateAll();
    }

    /**
     * The property id is accepted but not stored; nothing on this row reads it.
     */
    @Override
    public void setPropertyId(long propertyId) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is lowered before the views are written, so a setMessage during binding raises
        // it again and requests another pass.
        dirty = false;
        title.setText(message != null ? message.getTitle() : null);
        commentCount.setText(message != null ? commentCount.getResources().getString(R.string.comment_count, message.getCommentCount()) : null);
    }
}
