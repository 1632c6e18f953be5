/*
 * Declares what the sign-up search scene binding exposes: the search EditText and community
 * RecyclerView from the layout, plus the view model and the Resource wrapping the list of
 * communities. The subclass implements both setters and decides which of them lead to a rebind.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.signup.payload.Community;
import com.pelnorio.android.mycommunity.signup.viewModel.ChooseCommunityViewModel;

import java.util.List;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentSignUpSearchSceneBinding extends ViewDataBinding {
    public final EditText searchInput;
    public final RecyclerView communityList;

    protected ChooseCommunityViewModel mViewModel;
    /**
     * Wraps the list of communities found; the subclass reads only its loading state.
     */
    protected Resource<List<Community>> mResource;

    protected FragmentSignUpSearchSceneBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            EditText searchInput, RecyclerView communityList) {
        super(bindingComponent, root, localFieldCount);
        this.searchInput = searchInput;
        this.communityList = communityList;
    }

    public abstract void setViewModel(ChooseCommunityViewModel viewModel);

    public abstract void setResource(Resource<List<Community>> resource);
}
