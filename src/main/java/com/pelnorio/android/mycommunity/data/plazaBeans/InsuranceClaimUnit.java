package com.pelnorio.android.mycommunity.data.plazaBeans;

public class InsuranceClaimUnit {
}
