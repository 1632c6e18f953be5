/*
 * Shows the name, e-mail and phone of the session's manager, fetched once each time the view is
 * created. The request is started in onCreateView, fills the three fields on the main thread, and
 * is disposed in onDestroyView.
 */
package com.pelnorio.android.mycommunity.managerDetails.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.retrofit.ServiceFactory;
import com.pelnorio.android.mycommunity.databinding.FragmentManagerDetailsBinding;
import com.pelnorio.android.mycommunity.managerDetails.service.ManagerService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Name, e-mail and phone of the selected property's manager, from the server.
 */
public class ManagerDetailsFragment extends Fragment {

    private Disposable request;

    public static ManagerDetailsFragment newInstance() {
        return new ManagerDetailsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentManagerDetailsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_manager_details, container, false);
        // The result writes straight into this view's binding, so the subscription must not
        // outlive the view.
        request = ServiceFactory.create(ManagerService.class)
                .getManager(MyCommunityApp.getInstance().getSession().getManagerId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(manager -> {
                    binding.managerName.setText(manager.name);
                    binding.managerEmail.setText(manager.email);
                    binding.managerPhone.setText(manager.phone);
                }, error -> binding.managerName.setText(R.string.error_load));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing here stops a late response from writing into the binding of a view that has
        // been destroyed.
        request.dispose();
    }
}
