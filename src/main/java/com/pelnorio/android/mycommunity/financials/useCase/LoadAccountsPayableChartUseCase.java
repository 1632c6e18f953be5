/*
 * Builds the accounts-payable chart for one property as an Rx stream of chart entries with
 * localized labels. Callers set the property and financial year through the chained setters, then
 * call loadChart. With forceUpdate, details are fetched from the service over a window reaching
 * five years back, stamped with the property, saved to the repository, and the chart is then read
 * back from the repository. Without it, the repository is read directly. Either way, each stored
 * category code is swapped for a string resource before emission.
 */
package com.pelnorio.android.mycommunity.financials.useCase;

import android.content.Context;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseUseCase;
import com.pelnorio.android.mycommunity.core.util.DateUtils;
import com.pelnorio.android.mycommunity.core.util.Preconditions;
import com.pelnorio.android.mycommunity.data.ChartEntry;
import com.pelnorio.android.mycommunity.data.entity.AccountsPayableDetail;
import com.pelnorio.android.mycommunity.data.entity.PropertyId;
import com.pelnorio.android.mycommunity.data.repository.AccountsPayableDetailRepository;
import com.pelnorio.android.mycommunity.data.repository.Criteria;
import com.pelnorio.android.mycommunity.financials.payload.FinancialYearPayload;
import com.pelnorio.android.mycommunity.financials.service.FinancialsService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class LoadAccountsPayableChartUseCase extends BaseUseCase<List<ChartEntry>> {

    private final Context context;
    private final FinancialsService service;
    private final AccountsPayableDetailRepository repository;

    /**
     * Not null-checked. loadChart with forceUpdate dereferences it while building the stream, so
     * it must be set before that call.
     */
    private PropertyId propertyId;
    private FinancialYearPayload financialYear;

    public LoadAccountsPayableChartUseCase(Context context,
                                           FinancialsService financialsService,
                                           AccountsPayableDetailRepository repository) {
        Preconditions.checkNotNull(context, "Context can't be null");
        Preconditions.checkNotNull(financialsService, "Service can't be null");
        Preconditions.checkNotNull(repository, "Repository can't be null");

        this.context = context;
        this.service = financialsService;
        this.repository = repository;
    }

    public LoadAccountsPayableChartUseCase setPropertyId(PropertyId propertyId) {
        this.propertyId = propertyId;
        return this;
    }

    public LoadAccountsPayableChartUseCase setFinancialYear(FinancialYearPayload financialYear) {
        Preconditions.checkNotNull(financialYear, "Financial year can't be null");
        this.financialYear = financialYear;
        return this;
    }

    /**
     * The financial-year check and, when forcing, the service request setup run at call time, not
     * on subscription. Each list the service emits is saved, then replaced by a fresh repository
     * read.
     */
    public Observable<List<ChartEntry>> loadChart(boolean forceUpdate) {
        Preconditions.checkStateNotNull(financialYear, "Financial Year not set. Did you call setFinancialYear()?");

        if (forceUpdate) {
            // Fetch the data from the service
            return fetchAccountsPayableDetails()
                .doOnNext(new Action1<List<AccountsPayableDetail>>() {
                    @Override
                    public void call(List<AccountsPayableDetail> details) {
                        // doOnNext runs before the flatMap below for the same emission, so the
                        // chart read is issued after the save call returns.
                        saveDetails(details);
                    }

                    void saveDetails(List<AccountsPayableDetail> details) {
                        // Rows are scoped by the property ref id, lot ref id and region, read from
                        // propertyId when the callback runs rather than when the stream was built.
                        Criteria criteria = Criteria.where("property_id", propertyId.getPropertyRefId())
                            .and(Criteria.where("lot_id", propertyId.getLotRefId()))
                            .and(Criteria.where("property_region", propertyId.getRegion()));
                        repository.save(criteria, details);
                    }
                })
                .flatMap(new Func1<List<AccountsPayableDetail>, Observable<List<ChartEntry>>>() {
                    @Override
                    public Observable<List<ChartEntry>> call(List<AccountsPayableDetail> notUsed) {
                        // The fetched list is ignored, so the chart always reflects what the
                        // repository holds after the save.
                        return loadChartEntries();
                    }
                });
        } else {
            return loadChartEntries();
        }
    }

    /**
     * The window runs from the financial year's start, moved back five calendar years by Calendar
     * in the default time zone and formatted by DateUtils, to the payload's end date string. A
     * start on 29 February lands on 28 February, because Calendar clamps the day.
     */
    private Observable<List<AccountsPayableDetail>> fetchAccountsPayableDetails() {
        // Load from five years before the financial year's start
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(financialYear.getStartTimeMillis());
        cal.add(Calendar.YEAR, -5);
        return service.loadAccountsPayableDetails(propertyId.getPropertyRefId(),
                        DateUtils.formatDate(cal.getTimeInMillis()),
                        financialYear.getEndDate())
                .map(new Func1<List<AccountsPayableDetail>, List<AccountsPayableDetail>>() {
                    @Override
                    public List<AccountsPayableDetail> call(List<AccountsPayableDetail> details) {
                        // Each detail is stamped in place with the configured propertyId before it
                        // reaches the save step. An empty list passes through unchanged.
                        for (AccountsPayableDetail detail : details) {
                            detail.setPropertyId(propertyId);
                        }

                        return details;
                    }
                });
    }

    private Observable<List<ChartEntry>> loadChartEntries() {
        return repository.loadChartEntries(propertyId)
                .map(new Func1<List<ChartEntry>, List<ChartEntry>>() {
                    @Override
                    public List<ChartEntry> call(List<ChartEntry> entries) {
                        // Builds a new list of the same size and order instead of altering the
                        // repository's entries.
                        List<ChartEntry> localizedEntries = new ArrayList<>(entries.size());
                        for (ChartEntry entry : entries) {
                            localizedEntries.add(localizeEntry(entry));
                        }

                        return localizedEntries;
                    }
                });
    }

    private ChartEntry localizeEntry(ChartEntry entry) {
        String label;
        String category = entry.label;

        // The literal comes first, so a null label falls through to the last branch. "NOT_DUE"
        // gets the not-due label, "60_DAYS" the overdue label, and any other code the critical
        // label. The value is copied unchanged.
        if ("NOT_DUE".equals(category)) {
            label = context.getString(R.string.financial_dashboard_payables_not_due_label);
        } else if ("60_DAYS".equals(category)) {
            label = context.getString(R.string.financial_dashboard_payables_overdue_label);
        } else {
            label = context.getString(R.string.financial_dashboard_payables_critical_label);
        }

        return new ChartEntry(label, entry.value);
    }
}
