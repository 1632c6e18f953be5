package com.pelnorio.android.mycommunity.financials.payload;

/**
 * The property's current financial year: its first and last day, and its start in epoch millis.
 */
public class FinancialYearPayload {
    private String startDate;

    private String endDate;

    private long startTimeMillis;

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public long getStartTimeMillis() {
        return startTimeMillis;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FinancialYearPayload && ((FinancialYearPayload) o).startTimeMillis == startTimeMillis
                && String.valueOf(endDate).equals(String.valueOf(((FinancialYearPayload) o).endDate));
    }

    @Override
    public int hashCode() {
        return Long.hashCode(startTimeMillis);
    }
}
