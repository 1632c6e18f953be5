/*
 * Holds one booking as the server returns it and turns its status string into yes-or-no checks,
 * one per known status value.
 */
package com.pelnorio.android.mycommunity.data.entity;

import java.util.Calendar;

/**
 * A stay at a Znadoo accommodation: its status tells what can be done with it next.
 */
public class BookingDetails {
    private long id;

    /**
     * The checks below compare it by exact, case-sensitive equality. A null or unknown status
     * makes all five return false, and at most one of them can be true at a time.
     */
    private String status;

    private Calendar checkInAt;

    private Calendar checkOutAt;

    public long getId() {
        return id;
    }

    public boolean isStatusCanBook() {
        return "CAN_BOOK".equals(status);
    }

    public boolean isStatusCanCheckIn() {
        return "CAN_CHECK_IN".equals(status);
    }

    public boolean isStatusCanCheckOut() {
        return "CAN_CHECK_OUT".equals(status);
    }

    public boolean isStatusCompleted() {
        return "COMPLETED".equals(status);
    }

    public boolean isStatusNotReadyForCheckIn() {
        return "NOT_READY_FOR_CHECK_IN".equals(status);
    }

    public Calendar getCheckInAt() {
        return checkInAt;
    }

    public void setCheckInAt(Calendar checkInAt) {
        this.checkInAt = checkInAt;
    }

    public Calendar getCheckOutAt() {
        return checkOutAt;
    }

    public void setCheckOutAt(Calendar checkOutAt) {
        this.checkOutAt = checkOutAt;
    }
}
