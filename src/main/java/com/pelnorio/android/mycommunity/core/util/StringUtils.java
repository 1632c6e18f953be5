package com.pelnorio.android.mycommunity.core.util;

import java.math.BigDecimal;

/**
 * Checks on plain strings and on amounts the server sends as text, e.g. "-1,250.00".
 */
public final class StringUtils {

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isBlank(String value) {
        return value == null || value.trim().length() == 0;
    }

    public static boolean isZero(String amount) {
        BigDecimal value = parseAmount(amount);
        return value != null && value.signum() == 0;
    }

    public static boolean isNegative(String amount) {
        BigDecimal value = parseAmount(amount);
        return value != null && value.signum() < 0;
    }

    /**
     * Drops currency symbols and grouping; text with no number in it gives null.
     */
    private static BigDecimal parseAmount(String amount) {
        if (isBlank(amount)) {
            return null;
        }
        try {
            return new BigDecimal(amount.replaceAll("[^0-9.-]", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
