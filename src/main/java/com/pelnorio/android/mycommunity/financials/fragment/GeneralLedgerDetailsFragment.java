/*
 * Shows the general ledger of the session's property as a list, for the period picked in a
 * spinner. The financial year is loaded once through its own use case, and only after it arrives
 * does loadDetails pass the year and the spinner position to the controller; every later spinner
 * selection does the same. Results reach the list through the shared view model, since any
 * property change on it resets the adapter's items. The enter transition is released by the
 * adapter when its first item is attached.
 */
package com.pelnorio.android.mycommunity.financials.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseFragment;
import com.pelnorio.android.mycommunity.core.retrofit.ServiceFactory;
import com.pelnorio.android.mycommunity.core.widget.OnItemSelectedListenerAdapter;
import com.pelnorio.android.mycommunity.financials.adapter.GeneralLedgerDetailsAdapter;
import com.pelnorio.android.mycommunity.financials.controller.GeneralLedgerDetailsController;
import com.pelnorio.android.mycommunity.financials.model.GeneralLedgerDetailsViewModel;
import com.pelnorio.android.mycommunity.financials.payload.FinancialYearPayload;
import com.pelnorio.android.mycommunity.financials.service.FinancialsService;
import com.pelnorio.android.mycommunity.financials.useCase.LoadFinancialYearUseCase;
import com.pelnorio.android.mycommunity.financials.useCase.LoadGeneralLedgerDetailsUseCase;
import com.pelnorio.android.mycommunity.financials.view.GeneralLedgerDetailsView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The ledger's transactions of the property's current financial year, for the period chosen (the
 * whole year or a quarter), each with its balance, and the closing balance. Another period is
 * loaded from the server.
 */
public class GeneralLedgerDetailsFragment
        extends BaseFragment<GeneralLedgerDetailsViewModel, GeneralLedgerDetailsView, GeneralLedgerDetailsController>
        implements GeneralLedgerDetailsView {

    private final GeneralLedgerDetailsViewModel viewModel = new GeneralLedgerDetailsViewModel();
    /**
     * Created when the fragment is constructed and shared by both use cases, the controller's and
     * the year loader built in setupViews.
     */
    private final FinancialsService service = ServiceFactory.create(FinancialsService.class);
    /**
     * Null until the year load succeeds, and loadDetails does nothing while it is null.
     */
    private FinancialYearPayload financialYear;
    /**
     * Assigned in setupViews before any selection can reach loadDetails, which reads its selected
     * position.
     */
    private Spinner periods;

    public static GeneralLedgerDetailsFragment newInstance() {
        return new GeneralLedgerDetailsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_general_ledger_details;
    }

    @Override
    protected GeneralLedgerDetailsController createSupervisingController() {
        return new GeneralLedgerDetailsController(this, viewModel, null, new LoadGeneralLedgerDetailsUseCase(service));
    }

    @Override
    protected GeneralLedgerDetailsViewModel createViewModel() {
        return viewModel;
    }

    @Override
    protected void onBindingCreated(ViewDataBinding binding) {
    }

    @Override
    protected void setupViews(View view) {
        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        final GeneralLedgerDetailsAdapter adapter = new GeneralLedgerDetailsAdapter(getSession().getCurrency());
        // The transition is released from the adapter rather than here, so it follows the first
        // ledger row being attached to the list.
        adapter.setOnFirstItemAttachedListener(() -> requireActivity().startPostponedEnterTransition());
        list.setAdapter(adapter);
        // Any property change on the view model, whichever field it names, replaces the adapter's
        // whole item list.
        viewModel.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                adapter.setItems(viewModel.getGeneralLedgerDetails());
            }
        });
        periods = view.findViewById(R.id.periodSpinner);
        // A selection made before the year arrives is dropped by loadDetails; the year callback
        // then loads the period selected at that point.
        periods.setOnItemSelectedListener(new OnItemSelectedListenerAdapter() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                loadDetails();
            }
        });
        new LoadFinancialYearUseCase(service, MyCommunityApp.getInstance().getPreferences())
                .setPropertyRefId(getSession().getPropertyId().getPropertyRefId())
                .load(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> {
                    // Stored before loadDetails runs, since that method returns early while the
                    // year is null.
                    financialYear = loaded;
                    loadDetails();
                }, error -> showError(R.string.error_cant_load_general_ledger));
    }

    /** The chosen period of the year, once the year is known. */
    private void loadDetails() {
        if (financialYear != null) {
            // The spinner's position is what tells the controller which period to load; the
            // trailing false is the same on every call from this fragment.
            controller.loadDetails(getSession().getPropertyId(), financialYear, periods.getSelectedItemPosition(), false);
        }
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }
}
