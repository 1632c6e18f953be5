/*
 * Binds a comment row. Setting a comment, either through the setter or through the variable id,
 * stores it and flags a rebind. The rebind writes the comment's text into the one text view. A
 * plain boolean stands in for the bit-flag field that the other bindings use.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.entity.Comment;

/**
 * Shows the text of the comment (139).
 */
public class ListItemCommentBindingImpl extends ListItemCommentBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.text, 1);
    }
    private final TextView text;
    private Comment comment;
    /**
     * True from construction until executeBindings runs; hasPendingBindings reports it directly.
     */
    private boolean dirty;

    public ListItemCommentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ListItemCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        text = (TextView) bindings[1];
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
        if (139 == variableId) {
            setComment((Comment) variable);
        }
        // Returns true only for the one id handled above; any other id leaves the binding
        // unchanged.
        return 139 == variableId;
    }

    @Override
    public void setComment(Comment comment) {
        this.comment = comment;
        invalidateAll();
    }

    @Override
    public void setExpanded(boolean expanded) {
    }

    @Override
    public void setEnabled(boolean enabled) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared first, so a comment set during the pass marks the binding dirty again.
        dirty = false;
        // A null comment clears the text instead of keeping a previous row's value.
        text.setText(comment != null ? comment.getText() : null);
    }
}
