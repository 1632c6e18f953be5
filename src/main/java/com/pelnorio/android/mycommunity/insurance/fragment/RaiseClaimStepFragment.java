package com.pelnorio.android.mycommunity.insurance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.core.util.Consumer;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.core.adapter.LabeledNomenclatureAdapter;
import com.pelnorio.android.mycommunity.core.adapter.NomenclatureAdapter;
import com.pelnorio.android.mycommunity.core.widget.OnItemSelectedListenerAdapter;
import com.pelnorio.android.mycommunity.data.plazaBeans.RaiseClaimOption;
import com.pelnorio.android.mycommunity.insurance.viewModel.RaiseClaimWizardViewModel;

import java.lang.annotation.Annotation;
import java.util.Arrays;

/**
 * A step of the raise-claim wizard: its layout inflated through data binding, and the wizard's view
 * model, which the activity and all its steps share.
 */
public abstract class RaiseClaimStepFragment extends Fragment {

    protected ViewDataBinding binding;

    protected abstract int getLayoutId();

    protected abstract void onBindingCreated(ViewDataBinding binding);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        onBindingCreated(binding);
        return binding.getRoot();
    }

    protected RaiseClaimWizardViewModel getWizardViewModel() {
        return ViewModelProviders.of(requireActivity(), MyCommunityApp.getInstance().getViewModelFactory("Insurance"))
                .get(RaiseClaimWizardViewModel.class);
    }

    /**
     * Offers the step's options of the type in the spinner under the label, the one of the given
     * code selected (else the first); the option chosen goes to the setter.
     */
    protected void bindOptions(Spinner spinner, int labelId, Class<? extends Annotation> type, final String code,
                               final Consumer<RaiseClaimOption> setter) {
        final NomenclatureAdapter<RaiseClaimOption> adapter = new LabeledNomenclatureAdapter<>(labelId);
        adapter.setItems(Arrays.asList(getWizardViewModel().getOptions(type).getValue()));
        spinner.setAdapter(adapter);
        spinner.setSelection(Math.max(0, adapter.indexOf(option -> option.code.equals(code))));
        spinner.setOnItemSelectedListener(new OnItemSelectedListenerAdapter() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                setter.accept(adapter.getItem(position));
            }
        });
    }
}
