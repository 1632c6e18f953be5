/*
 * Binds a Request into two TextViews: its description and its status. Calling setRequest, or
 * setVariable with id 154, stores the request and calls invalidateAll, which raises one dirty flag
 * and requests a rebind. executeBindings then lowers the flag and writes both texts. The editable,
 * compact and handler setters have empty bodies, so those values never reach the views.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.entity.Request;
import com.pelnorio.android.mycommunity.managerConnect.adapter.RequestsAdapter;
import com.pelnorio.android.mycommunity.managerConnect.widget.RequestCardView;

/**
 * Shows the description and the status of the request (154).
 */
public class ListItemRequestBindingImpl extends ListItemRequestBinding {
    /**
     * Maps each view id to its bindings slot: description in slot 1 and status in slot 2; slot 0
     * is not read here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.description, 1);
        sViewsWithIds.put(R.id.status, 2);
    }
    private final TextView description;
    private final TextView status;
    private Request request;
    private boolean dirty;

    public ListItemRequestBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ListItemRequestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        description = (TextView) bindings[1];
        status = (TextView) bindings[2];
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
        // The id is compared as the literal 154 rather than through BR; only that id reaches
        // setRequest and returns true.
        if (154 == variableId) {
            setRequest((Request) variable);
        }
        return 154 == variableId;
    }

    @Override
    public void setRequest(Request request) {
        this.request = request;
        invalidateAll();
    }

    /**
     * Accepted and dropped; nothing in this class reads editable, compact or either click handler.
     */
    @Override
    public void setEditable(boolean editable) {
    }

    @Override
    public void setCompact(boolean compact) {
    }

    @Override
    public void setActionClickHandler(RequestCardView.ActionClickHandler actionClickHandler) {
    }

    @Override
    public void setClickHandler(RequestsAdapter.ItemClickHandler clickHandler) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is lowered first, so a setRequest during binding schedules another pass. A null
        // request blanks both views.
        dirty = false;
        description.setText(request != null ? request.getDescription() : null);
        status.setText(request != null ? request.getStatus() : null);
    }
}
