/*
 * A BillingService is made for each bound view. It loads the card for the session's user id and
 * fills one text line with the card's number and expiry. The delete button opens a confirmation
 * dialog, and that dialog's callback deletes the card and finishes the host activity. Both
 * requests run on the io scheduler and report on the main thread, where any failure shows the
 * generic error.
 */
package com.pelnorio.android.mycommunity.billing.fragment;

import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.billing.dialog.DeleteCreditCardConfirmationDialog;
import com.pelnorio.android.mycommunity.billing.service.BillingService;
import com.pelnorio.android.mycommunity.core.framework.BaseFragment;
import com.pelnorio.android.mycommunity.core.framework.SupervisingController;
import com.pelnorio.android.mycommunity.core.framework.ViewModel;
import com.pelnorio.android.mycommunity.core.retrofit.ServiceFactory;
import com.pelnorio.android.mycommunity.core.util.LegacyContract;
import com.pelnorio.android.mycommunity.databinding.FragmentCreditCardDetailsBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The user's card from the server; Delete, once confirmed, removes it and closes the screen.
 */
public class CreditCardDetailsFragment extends BaseFragment {

    public static CreditCardDetailsFragment newInstance() {
        return new CreditCardDetailsFragment();
    }

    @Override
    protected void onBindingCreated(ViewDataBinding binding) {
        final FragmentCreditCardDetailsBinding details = (FragmentCreditCardDetailsBinding) binding;
        final BillingService service = ServiceFactory.create(BillingService.class);
        // The session's user id is sent as the username query of both the get call and the delete
        // call.
        final String username = getSession().getUserId();
        service.getCard(username).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(card -> details.cardText.setText(getString(R.string.billing_card, card.getNumber(), card.getExpiry())),
                        e -> showError(R.string.error_message_generic));
        // The dialog receives the delete call as a callback, so nothing is sent to the server
        // until the user confirms. Success finishes the activity; failure keeps the screen open
        // and shows the error.
        details.deleteButton.setOnClickListener(v -> DeleteCreditCardConfirmationDialog.newInstance(
                () -> service.deleteCard(username).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> requireActivity().finish(), e -> showError(R.string.error_message_generic)))
                .show(getParentFragmentManager(), "delete_card"));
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
        return R.layout.fragment_credit_card_details;
    }
}
