/*
 * Toolbar screen titled with the payment label that hosts one PaymentFragment. It is added only
 * when no fragment with that tag exists yet. The up button is routed into onBackPressed, so the
 * fragment's back callback runs the payment check instead of the screen simply finishing.
 */
package com.pelnorio.android.mycommunity.payment.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseToolbarActivity;
import com.pelnorio.android.mycommunity.payment.fragment.PaymentFragment;

/**
 * Hosts the payment page; up leaves it as back does, through the page's check of the payment.
 */
public class PaymentActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.dashboard_payment);
        if (getSupportFragmentManager().findFragmentByTag(PaymentFragment.class.getSimpleName()) == null) {
            postFragment(new PaymentFragment());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
