package com.pelnorio.android.mycommunity.insurance.viewModel;

import android.content.Context;

import com.pelnorio.android.mycommunity.data.plazaBeans.ClaimDescription;
import com.pelnorio.android.mycommunity.data.plazaBeans.RaiseClaimOption;

import java.lang.annotation.Annotation;

public class RaiseClaimWizardViewModel {
    interface StepDelegate {
        boolean isComplete(ClaimDescription desc);
        String getNextStep(ClaimDescription desc);
        RaiseClaimOption[] getOptions(Context context, Class<? extends Annotation> clazz);
        void reset(ClaimDescription desc);
    }
}
