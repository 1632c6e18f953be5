package com.pelnorio.android.mycommunity.core.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Amounts with grouping and two decimals, e.g. "-1,250.00"; the callers add the currency.
 */
public final class NumberUtils {

    public static String formatCurrency(BigDecimal amount) {
        return amount == null ? null : new DecimalFormat("#,##0.00").format(amount);
    }

    public static String formatAmount(double amount) {
        return formatCurrency(BigDecimal.valueOf(amount));
    }
}
