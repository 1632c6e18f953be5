/*
 * Shows a unit's property charges as a paged, filterable list and lets the user download a
 * charge's document, start a payment or print the ledger. onViewCreated registers observers on the
 * view model's unit details, charges, filter type and navigation events, then setDefaultPeriod
 * stores a period and filter type 0, and the filter-type observer updates the toolbar and reloads
 * charges. Charge and unit-detail results feed the adapter and the binding and re-create the
 * options menu, so the print item appears only once both loaded successfully. Printing fills HTML
 * asset templates, loads them into a WebView and hands the rendered page to the PrintManager. A
 * payment returning RESULT_OK sets a flag that onResume copies into ServiceFactory.forceReload
 * before each refresh.
 */
package com.pelnorio.android.mycommunity.propertyCharges.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.download.fragment.BaseArchComponentsDownloadableFragment;
import com.pelnorio.android.mycommunity.core.download.model.DownloadStatus;
import com.pelnorio.android.mycommunity.core.framework.NavigationEvent;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.core.retrofit.ServiceFactory;
import com.pelnorio.android.mycommunity.core.util.AssetsUtil;
import com.pelnorio.android.mycommunity.core.util.DateUtils;
import com.pelnorio.android.mycommunity.core.util.StringUtils;
import com.pelnorio.android.mycommunity.core.widget.LeadingSpaceItemDecoration;
import com.pelnorio.android.mycommunity.data.entity.BasicUnitDetails;
import com.pelnorio.android.mycommunity.data.entity.Charge;
import com.pelnorio.android.mycommunity.databinding.FragmentPropertyChargesBinding;
import com.pelnorio.android.mycommunity.propertyCharges.adapter.PropertyChargesAdapter;
import com.pelnorio.android.mycommunity.propertyCharges.dialog.FilterDialog;
import com.pelnorio.android.mycommunity.propertyCharges.util.PropertyChargesUIUtils;
import com.pelnorio.android.mycommunity.propertyCharges.viewModel.PropertyChargesViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Screen for one unit's charge ledger; the list and download handling come from the base class,
 * typed to Charge rows and PropertyChargesViewModel.
 */
public class PropertyChargesFragment
        extends BaseArchComponentsDownloadableFragment<Charge, PropertyChargesViewModel> {

    /**
     * Created in setupViews, so callers after that point (result handlers, download status) can
     * assume it is non-null.
     */
    private PropertyChargesAdapter adapter;
    /**
     * Becomes true only when the payment flow (request code 1) returns RESULT_OK; nothing in this
     * class sets it back to false, so from then on every onResume sets ServiceFactory.forceReload
     * to true.
     */
    private boolean hasPaymentCompleted;
    // Held here so the print page is not collected before it finishes loading.
    private WebView printPage;

    /**
     * Arguments are an empty Bundle; the screen takes all its state from the view model.
     */
    public static PropertyChargesFragment newInstance() {
        Bundle bundle = new Bundle();
        PropertyChargesFragment fragment = new PropertyChargesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_property_charges;
    }

    @Override
    protected int getRecyclerId() {
        return R.id.recycler_container;
    }

    /**
     * Nothing to do here; the binding is reached later through getBinding(), which casts the base
     * class's field.
     */
    @Override
    protected void onBindingCreated(ViewDataBinding binding) {
    }

    /**
     * Wires the adapter's three callbacks (document download, row expand, pay) and then attaches
     * adapter, layout manager and spacing to the RecyclerView.
     */
    @Override
    protected void setupViews(View view) {
        adapter = new PropertyChargesAdapter(requireContext());
        adapter.setOnDocumentDownloadClickListener(new PropertyChargesAdapter.OnDocumentDownloadClickListener() {
            @Override
            public void onDocumentDownloadClick(View view, Charge charge) {
                startDownload(charge);
            }
        });
        adapter.setOnChargeExpandedListener(new PropertyChargesAdapter.OnChargeExpandedListener() {
            @Override
            public void onChargeExpanded(final int position) {
                // Posting defers the scroll until after the pending layout pass, so the expanded
                // row's new size is known when scrolling to it.
                getBinding().recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        getBinding().recyclerView.smoothScrollToPosition(position);
                    }
                });
            }
        });

        adapter.setOnPayClickListener(new PropertyChargesAdapter.OnPayClickListener() {
            @Override
            public void onPayClick(View view) {
                // The view model turns this into a navigation event that handleNavigationEvent
                // picks up; the tapped view and its transition name drive the shared-element
                // animation.
                getViewModel().navigateToPayment(ActivityOptionsCompat.makeSceneTransitionAnimation(
                        requireActivity(), view, ViewCompat.getTransitionName(view)).toBundle());
            }
        });

        // Adds the charge_item_spacing dimension as leading space to each row.
        getBinding()
                .recyclerView
                .addItemDecoration(new LeadingSpaceItemDecoration(getResources().getDimension(R.dimen.charge_item_spacing)));

        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        getBinding().recyclerView.setNestedScrollingEnabled(true);
        getBinding().recyclerView.setAdapter(adapter);
    }

    /**
     * Only the pay action is acted on; events with any other action are ignored.
     */
    private void handleNavigationEvent(NavigationEvent navigationEvent) {
        if ("com.pelnorio.android.mycommunity.action.property.pay".equals(navigationEvent.getAction())) {
            // Request code 1 marks the payment flow, checked in onActivityResult
            navigateForResult(navigationEvent.getAction(), navigationEvent.getExtras(),
                    navigationEvent.getOptions(), 1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected would not
        // be invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.property_charges_menu, menu);
        // Visibility is re-evaluated each time handleUnitDetails or handleCharges calls
        // invalidateOptionsMenu.
        menu.findItem(R.id.action_print).setVisible(isPrintable());
    }

    /**
     * True only when unit details finished successfully with non-null data and charges finished
     * successfully; loadPrintableContent relies on this and reads getValue().data without further
     * checks, while the charges' data may still be null.
     */
    private boolean isPrintable() {
        return getViewModel() != null
                && getViewModel().getUnitDetails() != null
                && getViewModel().getUnitDetails().getValue() != null
                && getViewModel().getUnitDetails().getValue().isSuccess()
                && getViewModel().getUnitDetails().getValue().data != null
                && getViewModel().getCharges() != null
                && getViewModel().getCharges().getValue() != null
                && getViewModel().getCharges().getValue().isSuccess();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Both handled items return true to consume the click; any other item falls through to the
        // superclass.
        if (R.id.action_filter == itemId) {
            showFilterDialog();
            return true;
        } else if (R.id.action_print == itemId) {
            loadPrintableContent();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadPrintableContent() {
        WebView webView = printPage = new WebView(requireActivity());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning false lets the WebView load any URL itself instead of passing it to
                // another app.
                return false;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                printWebView(webView);
            }
        });

        BasicUnitDetails unitDetails = getViewModel().getUnitDetails().getValue().data;
        List<Charge> charges = new ArrayList<>();

        // snapshot() captures the paged list's content at this moment, so the printout holds what
        // the pager has loaded so far; null data gives an empty ledger section.
        if (getViewModel().getCharges().getValue().data != null
                && getViewModel().getCharges().getValue().data.snapshot() != null) {
            charges.addAll(getViewModel().getCharges().getValue().data.snapshot());
        }

        String html = buildHtml(unitDetails, charges);
        // No base URL is given, so the template can only use inline content; the page text is
        // declared as UTF-8.
        webView.loadDataWithBaseURL(null, html, "text/HTML", "UTF-8", null);
    }

    /**
     * Fills the page template's balance placeholders and inserts the grouped charge rows. A zero
     * balance is shown as its raw string, otherwise it is formatted with the unit's position. The
     * colour is balance_zero for zero, amount_credit when the unit is in credit, else
     * amount_debit; e.g. a resolved colour 0xFF4CAF50 masked with 0x00ffffff gives 0x4CAF50 and
     * the text "#4caf50", alpha removed for CSS.
     */
    private String buildHtml(BasicUnitDetails unitDetails, List<Charge> charges) {
        return AssetsUtil.readAssetFile(requireContext(), "property_charges.html")
                .replace("#CURRENT_BALANCE_TITLE#", getString(R.string.current_balance_title, unitDetails.getCurrency()))
                .replace("#CURRENT_BALANCE_VALUE#",
                        StringUtils.isZero(unitDetails.getBalance()) ? unitDetails.getBalance()
                                : getString(R.string.current_balance_value, unitDetails.getBalance(),
                                        unitDetails.getPosition()))
                .replace("#CURRENT_BALANCE_COLOR#",
                        StringUtils.isZero(unitDetails.getBalance()) ? ("#" + Integer.toHexString(
                                ContextCompat.getColor(requireActivity(), R.color.balance_zero) & 0x00ffffff))
                                : unitDetails.isCredit() ? ("#" + Integer.toHexString(
                                        ContextCompat.getColor(requireActivity(), R.color.amount_credit) & 0x00ffffff))
                                        : ("#" + Integer.toHexString(
                                                ContextCompat.getColor(requireActivity(), R.color.amount_debit) & 0x00ffffff)))
                .replace("#PROPERTY_CHARGE_ITEMS#", buildChargeItemsHtml(charges));
    }

    /**
     * Groups consecutive charges by year: each group is the year template with its
     * #PROPERTY_LINE_ITEMS# replaced by that year's rows. For years A, A, B: row 0 opens group A,
     * row 1 joins it, row 2 flushes A (rows 0–1) and opens B, and being last it also flushes B. An
     * empty list returns an empty string.
     */
    private String buildChargeItemsHtml(List<Charge> charges) {
        StringBuilder stringBuilder = new StringBuilder();

        String yearTemplate = AssetsUtil.readAssetFile(requireContext(), "line_item.html");
        String itemTemplate = AssetsUtil.readAssetFile(requireContext(), "property_charge_item.html");
        StringBuilder itemBuilder = new StringBuilder();
        // Holds the open year group with its line-items placeholder still unreplaced until the
        // group is flushed.
        String yearPart = "";

        for (Charge charge : charges) {
            if (isFirstInYear(charge, charges.indexOf(charge), charges)) {
                // At index 0 there is no earlier group to close; later, the finished group gets
                // its rows and the row buffer is reset for the new year.
                if (charges.indexOf(charge) > 0) {
                    yearPart = yearPart.replace(
                            "#PROPERTY_LINE_ITEMS#",
                            itemBuilder.toString());
                    itemBuilder = new StringBuilder();

                    stringBuilder.append(yearPart);
                }

                yearPart =
                        yearTemplate
                                .replace("#LEDVY_YEAR#", DateUtils.getYear(charge.getOrderedDate()));
            }

            // Each of the three amounts becomes its own text or the amount_empty string when blank
            // after trimming, and a colour: amount_zero for zero, amount_debit for negative,
            // amount_credit otherwise, masked to six hex digits as in buildHtml.
            String itemPart =
                    itemTemplate
                            .replace("#LEDVY_ITEM_DATE#", DateUtils.formatItemDate(charge.getOrderedDate()))
                            .replace("#LEDVY_ITEM_TITLE#", charge.getTransactionDescription())
                            .replace("#GENERAL_VALUE#",
                                    !TextUtils.isEmpty(charge.getAdministrativeFund().trim())
                                            ? charge.getAdministrativeFund()
                                            : getString(R.string.amount_empty))
                            .replace("#GENERAL_VALUE_COLOR#",
                                    StringUtils.isZero(charge.getAdministrativeFund()) ? ("#"
                                            + Integer.toHexString(ContextCompat.getColor(
                                                    requireActivity(), R.color.amount_zero)
                                                    & 0x00ffffff))
                                            : StringUtils.isNegative(charge.getAdministrativeFund())
                                                    ? ("#" + Integer.toHexString(
                                                            ContextCompat.getColor(requireActivity(), R.color.amount_debit)
                                                                    & 0x00ffffff))
                                                    : ("#" + Integer.toHexString(
                                                            ContextCompat.getColor(requireActivity(), R.color.amount_credit)
                                                                    & 0x00ffffff)))
                            .replace("#RESERVE_VALUE#",
                                    !TextUtils.isEmpty(charge.getSinkingFund().trim())
                                            ? charge.getSinkingFund()
                                            : getString(R.string.amount_empty))
                            .replace("#RESERVE_VALUE_COLOR#",
                                    StringUtils.isZero(charge.getSinkingFund()) ? ("#"
                                            + Integer.toHexString(ContextCompat.getColor(
                                                    requireActivity(), R.color.amount_zero)
                                                    & 0x00ffffff))
                                            : StringUtils.isNegative(charge.getSinkingFund())
                                                    ? ("#" + Integer.toHexString(
                                                            ContextCompat.getColor(requireActivity(), R.color.amount_debit)
                                                                    & 0x00ffffff))
                                                    : ("#" + Integer.toHexString(
                                                            ContextCompat.getColor(requireActivity(), R.color.amount_credit)
                                                                    & 0x00ffffff)))
                            .replace("#BALANCE_VALUE#",
                                    !TextUtils.isEmpty(charge.getTransactionRunningBalance().trim())
                                            ? charge.getTransactionRunningBalance()
                                            : getString(R.string.amount_empty))
                            .replace("#BALANCE_VALUE_COLOR#",
                                    StringUtils.isZero(charge.getTransactionRunningBalance()) ? ("#"
                                            + Integer.toHexString(ContextCompat.getColor(
                                                    requireActivity(), R.color.amount_zero)
                                                    & 0x00ffffff))
                                            : StringUtils.isNegative(charge.getTransactionRunningBalance())
                                                    ? ("#" + Integer.toHexString(
                                                            ContextCompat.getColor(requireActivity(), R.color.amount_debit)
                                                                    & 0x00ffffff))
                                                    : ("#" + Integer.toHexString(
                                                            ContextCompat.getColor(requireActivity(), R.color.amount_credit)
                                                                    & 0x00ffffff)));

            itemBuilder.append(itemPart);

            // Only the last row closes the final group; without this the last year's rows would
            // never be appended.
            if (charges.indexOf(charge) == charges.size() - 1) {
                yearPart =
                        yearPart.replace("#PROPERTY_LINE_ITEMS#", itemBuilder.toString());

                stringBuilder.append(yearPart);
            }
        }

        return stringBuilder.toString();
    }

    // A charge starts a new year group when its year differs from the previous charge's year.
    private boolean isFirstInYear(Charge charge, int index, List<Charge> charges) {
        // The first charge always opens a group since there is no previous year to compare.
        if (index == 0) return true;

        Charge previousCharge = charges.get(index - 1);

        return !DateUtils.getYear(charge.getOrderedDate()).equals(DateUtils.getYear(previousCharge.getOrderedDate()));
    }

    /**
     * Uses the app name plus a fixed suffix as the job name and default print attributes, so paper
     * size and the like are picked in the system print dialog.
     */
    private void printWebView(WebView webView) {
        PrintManager printManager = (PrintManager) requireActivity().getSystemService(Context.PRINT_SERVICE);

        String jobName = getString(R.string.app_name) + " Property Charges";

        printManager.print(jobName, webView.createPrintDocumentAdapter(), new PrintAttributes.Builder().build());
    }

    /**
     * The current filter type is passed so the dialog can show it as selected.
     */
    private void showFilterDialog() {
        FilterDialog.newInstance(getViewModel().getFilterType().getValue(),
                new FilterDialog.OnTimePeriodChosenListener() {
                    @Override
                    public void onTimePeriodChosen(int filterItemPosition, Calendar fromCalendar,
                                                   Calendar toCalendar) {
                        // Dates are stored before the filter type because setting the filter type
                        // fires the observer in onViewCreated, which reads these dates for the
                        // toolbar and reloads charges.
                        getViewModel().setFromDate(fromCalendar.getTimeInMillis());
                        getViewModel().setToDate(toCalendar.getTimeInMillis());
                        getViewModel().setFilterType(filterItemPosition);
                    }
                })
                .show(getParentFragmentManager(), "dialog_levy_ledger_filter");
    }

    @Override
    protected void onDownloadStatus(DownloadStatus downloadStatus) {
        super.onDownloadStatus(downloadStatus);

        if (downloadStatus.statusCode == 1002) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Null values are skipped in every observer here; all are tied to the view lifecycle so
        // they stop when the view is destroyed.
        getViewModel().getUnitDetails().observe(getViewLifecycleOwner(), new Observer<Resource<BasicUnitDetails>>() {
            @Override
            public void onChanged(Resource<BasicUnitDetails> basicUnitDetailsResource) {
                if (basicUnitDetailsResource != null) {
                    handleUnitDetails(basicUnitDetailsResource);
                }
            }
        });

        getViewModel().getCharges().observe(getViewLifecycleOwner(), new Observer<Resource<PagedList<Charge>>>() {
            @Override
            public void onChanged(Resource<PagedList<Charge>> charges) {
                if (charges != null) {
                    handleCharges(charges);
                }
            }
        });

        // Each filter change relabels the toolbar with the stored dates and reloads charges for
        // that period.
        getViewModel().getFilterType().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer filterType) {
                if (filterType != null) {
                    PropertyChargesUIUtils.updateToolbarPeriod(
                            (AppCompatActivity) requireActivity(),
                            filterType,
                            getViewModel().getFromDate(),
                            getViewModel().getToDate()
                    );

                    getViewModel().reloadCharges();
                }
            }
        });

        getViewModel().getNavigationEvents().observe(getViewLifecycleOwner(), new Observer<NavigationEvent>() {
            @Override
            public void onChanged(NavigationEvent navigationEvent) {
                if (navigationEvent != null) {
                    handleNavigationEvent(navigationEvent);
                }
            }
        });

        // Runs after the observers exist, so the filter type it sets reaches the filter-type
        // observer and triggers the first charge load.
        setDefaultPeriod();
    }

    /**
     * Stores the default period bounds from DateUtils and filter type 0, dates first for the same
     * reason as in showFilterDialog, then labels the toolbar directly.
     */
    private void setDefaultPeriod() {
        Calendar calendar = DateUtils.getPeriodStart();
        getViewModel().setFromDate(calendar.getTimeInMillis());

        calendar = DateUtils.getPeriodEnd();
        getViewModel().setToDate(calendar.getTimeInMillis());

        getViewModel().setFilterType(0);

        PropertyChargesUIUtils.updateToolbarPeriod(
                (AppCompatActivity) requireActivity(),
                0,
                getViewModel().getFromDate(),
                getViewModel().getToDate()
        );
    }

    private void handleUnitDetails(Resource<BasicUnitDetails> basicUnitDetailsResource) {
        // Re-creating the menu lets onCreateOptionsMenu re-check isPrintable with the new state.
        requireActivity().invalidateOptionsMenu();

        if (basicUnitDetailsResource.isError()) {
            showError(basicUnitDetailsResource.error);
        } else {
            // Loading states are skipped so the adapter gets unit details only once a load has
            // finished.
            if (!basicUnitDetailsResource.isLoading()) {
                adapter.setUnitDetails(basicUnitDetailsResource.data);
            }
        }
    }

    private void handleCharges(Resource<PagedList<Charge>> charges) {
        // The layout binds to the resource itself; executing pending bindings applies the new
        // state now instead of on the next frame.
        getBinding().setResource(charges);
        getBinding().executePendingBindings();

        requireActivity().invalidateOptionsMenu();

        if (charges.isError()) {
            showError(charges.error);
        } else {
            if (charges.isSuccess()) {
                // Data reaches the adapter only on success; error shows a message and other states
                // only update the binding.
                adapter.submitList(charges.data);

                // The 100 ms delay lets the newly submitted list settle before scrolling back to
                // the first row.
                getBinding().recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getBinding().recyclerView.smoothScrollToPosition(0);
                    }
                }, 100);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The static flag is set before refresh so the request made by refresh sees it.
        ServiceFactory.forceReload = hasPaymentCompleted;
        getViewModel().refresh();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and retry both force a reload rather than the plain refresh used in
        // onResume.
        getViewModel().forceRefresh();
    }

    @Override
    protected Class<PropertyChargesViewModel> getViewModelClass() {
        return PropertyChargesViewModel.class;
    }

    @Override
    protected void onRetry() {
        getViewModel().forceRefresh();
    }

    @Override
    protected String getScreenName() {
        return "PropertyCharges";
    }

    /**
     * The base class keeps the binding as a generic field; this cast assumes the layout from
     * getLayoutId produced this binding type.
     */
    private FragmentPropertyChargesBinding getBinding() {
        return (FragmentPropertyChargesBinding) binding;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the one handleNavigationEvent uses for payment; cancelled or failed
        // payments leave the flag unchanged.
        if (1 == requestCode && Activity.RESULT_OK == resultCode) {
            hasPaymentCompleted = true;
        }
    }
}
