/*
 * Shows and edits the billing address. BillingAddressViewModel supplies the country list, the
 * address resource, fetching and submitting flags, and whether submit is allowed; observers push
 * each into the data binding, fill the country spinner and pick the address's country. Loading
 * runs on every resume and on pull-to-refresh, and the menu's submit item calls submit on the view
 * model.
 */
package com.pelnorio.android.mycommunity.billing.fragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.billing.viewModel.BillingAddressViewModel;
import com.pelnorio.android.mycommunity.core.adapter.LabeledNomenclatureAdapter;
import com.pelnorio.android.mycommunity.core.adapter.NomenclatureAdapter;
import com.pelnorio.android.mycommunity.core.framework.BaseRefreshableFragment;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.core.framework.SupervisingController;
import com.pelnorio.android.mycommunity.core.framework.ViewModel;
import com.pelnorio.android.mycommunity.core.util.LegacyContract;
import com.pelnorio.android.mycommunity.data.entity.BillingAddress;
import com.pelnorio.android.mycommunity.data.entity.Country;
import com.pelnorio.android.mycommunity.databinding.FragmentBillingAddressBinding;

import java.util.List;

/**
 * A fragment for displaying and editing billing address details.
 */
public class BillingAddressFragment extends BaseRefreshableFragment {
    /**
     * Created in onCreate and handed to the layout in onBindingCreated; every observer below reads
     * from it.
     */
    private BillingAddressViewModel viewModel;
    /**
     * Spinner adapter, replaced on each onViewCreated, whose items come from the countries
     * resource.
     */
    private LabeledNomenclatureAdapter<Country> countryAdapter;

    @Override
    protected SupervisingController createSupervisingController() {
        // The base class asks for a controller and a view model; this screen gives it plain legacy
        // instances and keeps its own state in BillingAddressViewModel.
        return createLegacyController();
    }

    @Override
    protected ViewModel createViewModel() {
        return createLegacyViewModel();
    }

    public static BillingAddressFragment newInstance() {
        return new BillingAddressFragment();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this fragment and built by the application's factory for the "Billing" key, so
        // it survives view recreation for as long as the fragment lives.
        viewModel = ViewModelProviders.of(this,
                ((MyCommunityApp) requireActivity().getApplication()).getViewModelFactory("Billing"))
                .get(BillingAddressViewModel.class);

        // Needed for onCreateOptionsMenu to run and add the submit item.
        setHasOptionsMenu(true);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        countryAdapter = new LabeledNomenclatureAdapter<>(R.string.country_selector_hint);
        getBinding().countrySpinner.setAdapter(countryAdapter);

        // Observers use the view lifecycle, so they stop when the view is destroyed and a new view
        // does not stack duplicates. Null resources are ignored; a countries resource replaces the
        // adapter's items with its data.
        viewModel.getCountries().observe(getViewLifecycleOwner(), new Observer<Resource<List<Country>>>() {
            @Override
            public void onChanged(@Nullable Resource<List<Country>> resource) {
                if (resource != null) {
                    countryAdapter.setItems(resource.data);
                }
            }
        });
        // Sets the address and its whole resource on the binding and flushes them, then selects
        // the matching country and shows any error; a null address leaves the spinner as it is.
        viewModel.getBillingAddress().observe(getViewLifecycleOwner(), new Observer<Resource<BillingAddress>>() {
            @Override public void onChanged(@Nullable Resource<BillingAddress> resource) {
                if (resource == null) {
                    return;
                }
                BillingAddress address = resource.data;
                getBinding().setBillingAddress(address);
                getBinding().setResource(resource);
                getBinding().executePendingBindings();

                if (address != null) {
                    selectCountry(address);
                }

                if (resource.isError()) {
                    showError(resource.error);
                }
            }
        });
        // The fetching and submitting flags go straight to the binding; a null value keeps the
        // last one shown.
        viewModel.getFetching().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isFetching) {
                if (isFetching != null) {
                    getBinding().setFetching(isFetching);
                    getBinding().executePendingBindings();
                }
            }
        });
        viewModel.getSubmitting().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override public void onChanged(@Nullable Boolean isSubmitting) {
                if (isSubmitting != null) {
                    getBinding().setSubmitting(isSubmitting);
                    getBinding().executePendingBindings();
                }
            }
        });
    }

    private void selectCountry(final BillingAddress address) {
        // Find the position of the country matching the address given
        int position = countryAdapter.indexOf(new NomenclatureAdapter.Predicate<Country>() {
            @Override
            public boolean matches(Country country) {
                return country.getCode().equals(address.getCountryCode());
            }
        });
        getBinding().countrySpinner.setSelection(position);
    }

    @Override public void onResume() {
        super.onResume();

        // Every resume triggers load(false), while pull-to-refresh calls load(true).
        viewModel.load(false);
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The crud menu supplies the crud_submit item that onOptionsItemSelected handles.
        inflater.inflate(R.menu.crud, menu);

        // The observer captures this item, so each newly inflated menu needs its own observer.
        final MenuItem menuItem = menu.findItem(R.id.crud_submit);
        // The submit item follows getSubmitEnabled. A null value leaves its state unchanged. The
        // observer of an earlier menu goes first.
        viewModel.getSubmitEnabled().removeObservers(this);
        viewModel.getSubmitEnabled().observe(this, new Observer<Boolean>() {
            @Override public void onChanged(@Nullable Boolean enabled) {
                if (enabled != null) {
                    menuItem.setEnabled(enabled);
                }
            }
        });
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Submit is handled here and consumes the event; any other item goes to the superclass.
        if (R.id.crud_submit == item.getItemId()) {
            viewModel.submit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Pull-to-refresh passes true, unlike the load(false) in onResume.
     */
    @Override protected void onRefresh() {
        viewModel.load(true);
    }

    /**
     * Plain legacy instances for the base class hooks; subclasses may override these to supply
     * others.
     */
    protected LegacyContract.ViewModel createLegacyViewModel() {
        return new LegacyContract.ViewModel();
    }

    protected LegacyContract.Controller createLegacyController() {
        return new LegacyContract.Controller();
    }

    /**
     * Gives the layout access to viewModel, which onCreate has already set by the time a view
     * exists.
     */
    @Override protected void onBindingCreated(ViewDataBinding binding) {
        getBinding().setViewModel(viewModel);
    }

    /**
     * Casts the base class's binding, which comes from the layout that getLayoutId names.
     */
    private FragmentBillingAddressBinding getBinding() {
        return (FragmentBillingAddressBinding) binding;
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_billing_address;
    }

    /**
     * Id of the refresh view inside fragment_billing_address that the base class uses for
     * refreshing.
     */
    @Override protected int getRefreshLayoutId() {
        return R.id.billing_address_swipeRefresh;
    }
}
