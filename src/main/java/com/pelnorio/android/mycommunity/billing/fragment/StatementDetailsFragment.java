/*
 * newInstance stores the email id in the fragment's arguments. When the binding is created, that
 * id is read back and used as the path of the statement request. On the main thread the result is
 * set on the binding, or a failure shows the generic error.
 */
package com.pelnorio.android.mycommunity.billing.fragment;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.billing.service.BillingService;
import com.pelnorio.android.mycommunity.core.framework.BaseFragment;
import com.pelnorio.android.mycommunity.core.framework.SupervisingController;
import com.pelnorio.android.mycommunity.core.framework.ViewModel;
import com.pelnorio.android.mycommunity.core.retrofit.ServiceFactory;
import com.pelnorio.android.mycommunity.core.util.LegacyContract;
import com.pelnorio.android.mycommunity.databinding.FragmentStatementDetailsBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * One statement, loaded from the server by the id of its email.
 */
public class StatementDetailsFragment extends BaseFragment {

    /**
     * Arguments are restored when the system recreates the fragment, unlike a constructor
     * parameter, so the id is still there when the view is bound again.
     */
    public static StatementDetailsFragment newInstance(long emailId) {
        Bundle arguments = new Bundle();
        arguments.putLong("email_id", emailId);
        StatementDetailsFragment fragment = new StatementDetailsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void onBindingCreated(final ViewDataBinding binding) {
        // requireArguments throws for a fragment made without newInstance. getLong returns 0 if
        // the key is missing.
        ServiceFactory.create(BillingService.class).getStatement(requireArguments().getLong("email_id"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(statement -> {
                    ((FragmentStatementDetailsBinding) binding).setStatement(statement);
                    // Applies the statement to the views now rather than on the next frame.
                    binding.executePendingBindings();
                }, e -> showError(R.string.error_message_generic));
    }

    @Override
    protected SupervisingController createSupervisingController() {
        return new LegacyContract.Controller();
    }

    @Override
    protected ViewModel createViewModel() {
        return new LegacyContract.ViewModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_statement_details;
    }
}
