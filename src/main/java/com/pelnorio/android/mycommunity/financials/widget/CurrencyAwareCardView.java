/*
 * Base card that keeps a currency string for subclasses, which bind it raw or use
 * formatWithCurrency. It is null until setCurrency, which rejects null, is called.
 */
package com.pelnorio.android.mycommunity.financials.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.util.Preconditions;

abstract class CurrencyAwareCardView extends CardView {

    private String currency;

    public CurrencyAwareCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CurrencyAwareCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCurrency(String currency) {
        Preconditions.checkNotNull(currency, "Currency can't be null");
        this.currency = currency;
    }

    protected String getCurrency() {
        return currency;
    }

    /**
     * The format resource receives the currency first and the value second.
     */
    protected String formatWithCurrency(String value) {
        return getContext().getString(R.string.financial_value_currency_format, currency, value);
    }
}
