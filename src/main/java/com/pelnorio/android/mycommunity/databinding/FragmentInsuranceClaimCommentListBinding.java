/*
 * Declares the claim-comment screen binding: a refresh layout, the comment list, the comment text
 * box and the send button, all supplied by the subclass, plus two variables, a view model and a
 * Resource. Setting either through its abstract setter stores it in the protected field and
 * schedules a rebind in the subclass.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.insurance.viewModel.InsuranceClaimCommentListViewModel;

public abstract class FragmentInsuranceClaimCommentListBinding extends ViewDataBinding {
    public final SwipeRefreshLayout loadingIndicator;
    public final RecyclerView commentList;
    public final EditText commentText;
    public final Button sendButton;
    /**
     * Read by the send button's click callback each time the button is clicked.
     */
    protected InsuranceClaimCommentListViewModel mViewModel;
    protected Resource mResource;

    protected FragmentInsuranceClaimCommentListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, SwipeRefreshLayout loadingIndicator, RecyclerView commentList, EditText commentText, Button sendButton) {
        super(bindingComponent, root, localFieldCount);
        this.loadingIndicator = loadingIndicator;
        this.commentList = commentList;
        this.commentText = commentText;
        this.sendButton = sendButton;
    }

    public abstract void setViewModel(InsuranceClaimCommentListViewModel viewModel);

    public abstract void setResource(Resource resource);
}
