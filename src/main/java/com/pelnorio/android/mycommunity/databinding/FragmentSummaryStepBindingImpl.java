/*
 * Writes a summary of a claim into one TextView, built by ClaimDescriptionSummaryUtil from the
 * description, the files and the root view's context. setDescription raises dirty bit 0x1 and
 * setFiles bit 0x2, each requesting a rebind. executeBindings takes and clears the bits under the
 * lock and rebuilds the text when either bit is set and both values are non-null.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.plazaBeans.ClaimDescription;
import com.pelnorio.android.mycommunity.data.plazaBeans.FileMetaDataBean;
import com.pelnorio.android.mycommunity.insurance.util.ClaimDescriptionSummaryUtil;
import java.util.List;

/**
 * The claim as the insurer will read it.
 */
public class FragmentSummaryStepBindingImpl extends FragmentSummaryStepBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.summaryText, 1);
    }

    /**
     * Kept here because the base class exposes no views.
     */
    private final TextView summaryText;

    public FragmentSummaryStepBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentSummaryStepBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        summaryText = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is raised, but the 0x3 mask in executeBindings treats any non-zero
            // result alike, so a full invalidation still rebuilds.
            mDirtyFlags = 0x1L;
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
        // Only description is reachable by variable id; files can be set only through setFiles,
        // and other ids return false.
        if (BR.description == variableId) {
            setDescription((ClaimDescription) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setDescription(ClaimDescription description) {
        // Stored before the bit is raised, so the requested pass reads the new description.
        mDescription = description;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }

    @Override
    public void setFiles(List<FileMetaDataBean> files) {
        mFiles = files;
        synchronized (this) {
            // Raises its own bit, 0x2, and requests a rebind without a property-change notice.
            mDirtyFlags |= 0x2L;
        }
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
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock lets a setter that arrives during this pass keep its bit
            // for the next one.
            mDirtyFlags = 0;
        }
        final ClaimDescription description = mDescription;
        final List<FileMetaDataBean> files = mFiles;
        // Both values must be present: setDescription alone leaves flags 0x1, 0x1 & 0x3 is
        // non-zero, but files is null, so the text stays as it was until setFiles starts another
        // pass.
        if ((dirtyFlags & 0x3L) != 0 && description != null && files != null) {
            // The context is taken from the root view, so the summary is built with that view's
            // resources.
            summaryText.setText(ClaimDescriptionSummaryUtil.buildSummary(getRoot().getContext(), description, files));
        }
    }

    // 0x1: description, 0x2: files
    private long mDirtyFlags = 0xffffffffffffffffL;
}
