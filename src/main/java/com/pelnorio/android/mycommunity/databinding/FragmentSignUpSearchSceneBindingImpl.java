/*
 * Shows or hides the search progress view from the bound Resource's loading state in the sign-up
 * search scene. setResource stores the value, raises dirty bit 0x1 and requests a rebind;
 * executeBindings takes and clears the bits under the lock and sets the progress view's
 * visibility. The view model is stored without raising a bit, so setting it alone starts no pass.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.signup.payload.Community;
import com.pelnorio.android.mycommunity.signup.viewModel.ChooseCommunityViewModel;

import java.util.List;

/**
 * The search field and the communities found; a progress bar while the search runs.
 */
public class FragmentSignUpSearchSceneBindingImpl extends FragmentSignUpSearchSceneBinding {
    /**
     * Three ids fill slots 1 to 3 of the four-slot array built in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.searchInput, 1);
        sViewsWithIds.put(R.id.communityList, 2);
        sViewsWithIds.put(R.id.searchProgress, 3);
    }

    /**
     * Held here because the base class has no field for the progress view.
     */
    private final View searchProgress;

    public FragmentSignUpSearchSceneBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentSignUpSearchSceneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[1], (RecyclerView) bindings[2]);
        searchProgress = (View) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Each full invalidation raises just the resource bit, the only one executeBindings
            // tests.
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
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        // Both known ids return true and anything else false; the generic cast to Resource of List
        // of Community is unchecked, so the element type is not verified here.
        if (BR.viewModel == variableId) {
            setViewModel((ChooseCommunityViewModel) variable);
        } else if (BR.resource == variableId) {
            setResource((Resource<List<Community>>) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(ChooseCommunityViewModel viewModel) {
        // Stores only: no bit is raised and no rebind is requested, and executeBindings does not
        // read the model.
        mViewModel = viewModel;
    }

    @Override
    public void setResource(Resource<List<Community>> resource) {
        // Value first, then the bit, then the notice and the rebind request, so the scheduled pass
        // reads the new resource.
        mResource = resource;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.resource);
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
            // Clearing inside the lock lets a setResource arriving during this pass keep its bit
            // for the next one.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // VISIBLE only when a resource is set and isLoading returns true; a null resource, or
            // one that is not loading, gives GONE.
            searchProgress.setVisibility(mResource != null && mResource.isLoading() ? View.VISIBLE : View.GONE);
        }
    }

    // 0x1: resource
    private long mDirtyFlags = 0xffffffffffffffffL;
}
