/*
 * Shows the payment page in a WebView, at the address passed in the hosting activity's intent.
 * Back is taken over by a callback tied to this fragment's lifecycle. On back, the callback asks
 * the payment system for the status at the page address plus "/status", sets the activity result
 * from the answer, and finishes. The screen does not close until that status call has answered.
 */
package com.pelnorio.android.mycommunity.payment.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;
import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseFragment;
import com.pelnorio.android.mycommunity.core.framework.SupervisingController;
import com.pelnorio.android.mycommunity.core.framework.ViewModel;
import com.pelnorio.android.mycommunity.core.retrofit.ServiceFactory;
import com.pelnorio.android.mycommunity.core.util.LegacyContract;
import com.pelnorio.android.mycommunity.databinding.FragmentPaymentBinding;
import com.pelnorio.android.mycommunity.payment.PaymentService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The payment system's page at the unit's payment address. Leaving it asks the payment system
 * whether the payment was made: the screen finishes RESULT_OK if so, RESULT_CANCELED otherwise.
 */
public class PaymentFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With this fragment as the lifecycle owner, the callback is active only while the
        // fragment is started and is removed when it is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Reading "paid" happens inside the chain, so a network error, a missing field or
                // a non-boolean value all become false through onErrorReturnItem. Each of those
                // ends in RESULT_CANCELED.
                ServiceFactory.create(PaymentService.class).getPayment(getPaymentUrl() + "/status")
                        .map(payment -> payment.get("paid").getAsBoolean())
                        .onErrorReturnItem(false)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(paid -> {
                            requireActivity().setResult(paid ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
                            requireActivity().finish();
                        });
            }
        });
    }

    @Override
    protected void setupViews(View view) {
        FragmentPaymentBinding payment = (FragmentPaymentBinding) binding;
        // A plain WebViewClient keeps link navigation inside this WebView, and JavaScript is
        // turned on for the page.
        payment.webView.setWebViewClient(new WebViewClient());
        payment.webView.getSettings().setJavaScriptEnabled(true);
        payment.webView.loadUrl(getPaymentUrl());
    }

    private String getPaymentUrl() {
        // Read from the extra "payment_system_base_url"; both the page load and the status check
        // build on this value.
        return requireActivity().getIntent().getStringExtra("payment_system_base_url");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_payment;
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
    protected void onBindingCreated(ViewDataBinding binding) {
    }
}
