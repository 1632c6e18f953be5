/*
 * Binds a RaiseClaimOption to a compound button and a description view, tracking the option and
 * the selected state as separate dirty bits. Each setter stores its value, ORs in its bit,
 * notifies listeners of that property and requests a rebind. executeBindings takes and clears the
 * bits under the lock, then updates only the parts whose bit was set. invalidateAll sets both
 * bits, so the constructor's first pass writes the label, the description and the check state
 * together.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.plazaBeans.RaiseClaimOption;

/**
 * An option as a radio button with its label, checked when selected, and its description.
 */
public class ListItemRaiseClaimOptionBindingImpl extends ListItemRaiseClaimOptionBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.optionLabel, 1);
        sViewsWithIds.put(R.id.optionDescription, 2);
    }

    private final CompoundButton optionLabel;
    private final TextView optionDescription;

    public ListItemRaiseClaimOptionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ListItemRaiseClaimOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        optionLabel = (CompoundButton) bindings[1];
        optionDescription = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.option == variableId) {
            setOption((RaiseClaimOption) variable);
        } else if (BR.selected == variableId) {
            setSelected((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setOption(RaiseClaimOption option) {
        mOption = option;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.option);
        super.requestRebind();
    }

    @Override
    public void setSelected(Boolean selected) {
        mSelected = selected;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and then zeroing inside one lock means a setter that runs after this point
            // sets its bit anew, and the next pass picks it up.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final RaiseClaimOption option = mOption;
        final Boolean selected = mSelected;
        // For example, after only setSelected(true) the flags are 0x2, so the label and
        // description are untouched and only the check state changes. A dirty but null option
        // leaves the previous label and description on screen.
        if ((dirtyFlags & 0x1L) != 0 && option != null) {
            optionLabel.setText(option.label);
            optionDescription.setText(option.description);
            // A null description hides its view instead of showing empty text.
            optionDescription.setVisibility(option.description != null ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // safeUnbox turns a null selected into false, which leaves the button unchecked.
            optionLabel.setChecked(safeUnbox(selected));
        }
    }

    // 0x1: option, 0x2: selected
    private long mDirtyFlags = 0xffffffffffffffffL;
}
