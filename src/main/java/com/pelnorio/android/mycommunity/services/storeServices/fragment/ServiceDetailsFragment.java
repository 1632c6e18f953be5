/*
 * Shows one service package by handing the package Parcelable from its arguments to the layout's
 * servicePackage binding variable, so the layout renders it. newInstance puts the package under
 * the same key StoreServiceController.openPackage uses for its extras.
 */
package com.pelnorio.android.mycommunity.services.storeServices.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseFragment;
import com.pelnorio.android.mycommunity.core.framework.SupervisingController;
import com.pelnorio.android.mycommunity.core.framework.ViewModel;
import com.pelnorio.android.mycommunity.data.entity.ServicePackage;

/**
 * A package's details and why it can't be bought, where it can't.
 */
public class ServiceDetailsFragment extends BaseFragment {

    public static ServiceDetailsFragment newInstance(long categoryLocalId, int categoryTypeCode, String categoryId,
                                                     ServicePackage servicePackage, boolean isPersisted) {
        Bundle args = new Bundle();
        args.putParcelable("com.pelnorio.android.mycommunity.SERVICEPACKAGE", servicePackage);
        ServiceDetailsFragment fragment = new ServiceDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_details;
    }

    @Override
    protected SupervisingController createSupervisingController() {
        return null;
    }

    @Override
    protected ViewModel createViewModel() {
        return null;
    }

    @Override
    protected void onBindingCreated(ViewDataBinding binding) {
        // requireArguments throws if the fragment was created without arguments, so it must come
        // from newInstance or from navigation that supplies that key.
        binding.setVariable(BR.servicePackage, requireArguments().getParcelable("com.pelnorio.android.mycommunity.SERVICEPACKAGE"));
    }

    /**
     * Reads binding, so it may only be called once the view's binding exists. It paints the root
     * view's background and nothing inside it.
     */
    public void applyColor(int color) {
        binding.getRoot().setBackgroundColor(color);
    }
}
