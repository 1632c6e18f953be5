/*
 * Wires the sign-up first scene so that a click on the community field calls openSearch on the
 * bound view model. setViewModel stores the model, raises dirty bit 0x1 and requests a rebind.
 * executeBindings later takes and clears the bits under the object's lock and, if the bit was set
 * and a model exists, installs the click listener. The constructor's invalidateAll queues the
 * first pass.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.signup.viewModel.ChooseCommunityViewModel;

/**
 * The community field; a tap on it opens the search.
 */
public class FragmentSignUpInitialSceneBindingImpl extends FragmentSignUpInitialSceneBinding {
    /**
     * Maps the community field's id to slot 1 of the bindings array; this class reads no other
     * slot.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.communityInput, 1);
    }

    public FragmentSignUpInitialSceneBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root position at 0 and the community field at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentSignUpInitialSceneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so the all-ones starting value of the field becomes just
            // the view model bit before the first pass.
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
        // Any id other than BR.viewModel returns false, telling the caller this layout has no such
        // variable.
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((ChooseCommunityViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(ChooseCommunityViewModel viewModel) {
        // The model is stored before the bit is raised, so the pass requested below sees the new
        // value; notifyPropertyChanged informs listeners registered on the binding itself.
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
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
            // Snapshot and clear under the lock: a setter that runs after this point raises its
            // bit again and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ChooseCommunityViewModel viewModel = mViewModel;
        // A null model installs nothing, so setViewModel(null) raises bit 0x1 but leaves whatever
        // click listener was there before.
        if ((dirtyFlags & 0x1L) != 0 && viewModel != null) {
            // The lambda captures the local snapshot; a later model takes effect only when its own
            // pass replaces the field's single click listener.
            communityInput.setOnClickListener(v -> viewModel.openSearch());
        }
    }

    // 0x1: viewModel
    private long mDirtyFlags = 0xffffffffffffffffL;
}
