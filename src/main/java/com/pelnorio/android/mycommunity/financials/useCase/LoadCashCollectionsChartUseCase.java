/*
 * Builds the cash-collections chart for one property and period as an Rx stream of chart entries
 * with localized labels. The chained setters supply property, financial year and period. loadChart
 * then either reads the repository directly or, with forceUpdate, first fetches one collection for
 * the financial year's start-to-end dates, stamps it with property and period, saves it, and then
 * reads. The period is the shared key: it stamps the fetched record, scopes the save and filters
 * the chart query.
 */
package com.pelnorio.android.mycommunity.financials.useCase;

import android.content.Context;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseUseCase;
import com.pelnorio.android.mycommunity.core.util.Preconditions;
import com.pelnorio.android.mycommunity.data.ChartEntry;
import com.pelnorio.android.mycommunity.data.entity.CashCollection;
import com.pelnorio.android.mycommunity.data.entity.PropertyId;
import com.pelnorio.android.mycommunity.data.repository.CashCollectionRepository;
import com.pelnorio.android.mycommunity.data.repository.Criteria;
import com.pelnorio.android.mycommunity.financials.payload.FinancialYearPayload;
import com.pelnorio.android.mycommunity.financials.service.FinancialsService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class LoadCashCollectionsChartUseCase extends BaseUseCase<List<ChartEntry>> {

    private final Context context;
    private final FinancialsService service;
    private final CashCollectionRepository repository;

    private PropertyId propertyId;
    private FinancialYearPayload financialYear;
    /**
     * Defaults to 0 when setPeriod is never called. That 0 is then used alike for stamping, saving
     * and querying.
     */
    private int period;

    public LoadCashCollectionsChartUseCase(Context context,
                                           FinancialsService financialsService,
                                           CashCollectionRepository repository) {
        Preconditions.checkNotNull(context, "Context can't be null");
        Preconditions.checkNotNull(financialsService, "Service can't be null");
        Preconditions.checkNotNull(repository, "Repository can't be null");

        this.context = context;
        this.service = financialsService;
        this.repository = repository;
    }

    public LoadCashCollectionsChartUseCase setPropertyId(PropertyId propertyId) {
        this.propertyId = propertyId;
        return this;
    }

    public LoadCashCollectionsChartUseCase setFinancialYear(FinancialYearPayload financialYear) {
        Preconditions.checkNotNull(financialYear, "Financial Year can't be null");
        this.financialYear = financialYear;
        return this;
    }

    public LoadCashCollectionsChartUseCase setPeriod(int period) {
        this.period = period;
        return this;
    }

    public Observable<List<ChartEntry>> loadChart(boolean forceUpdate) {
        // Runs when loadChart is called, so a missing financial year fails before any stream
        // exists.
        Preconditions.checkStateNotNull(financialYear, "Financial Year not set. Did you call setFinancialYear()?");

        if (forceUpdate) {
            // Fetch the data from the service
            return fetchCashCollection()
                .doOnNext(new Action1<CashCollection>() {
                    @Override
                    public void call(CashCollection cashCollection) {
                        saveCollection(cashCollection);
                    }

                    // The save key is the property ref id plus the period only. Two periods of one
                    // property are kept apart, and lot and region play no part.
                    void saveCollection(CashCollection cashCollection) {
                        Criteria criteria = Criteria.where("property_id", propertyId.getPropertyRefId())
                            .and(Criteria.where("period", period));
                        // The repository takes a list, so the single record is wrapped in an
                        // immutable one-element list.
                        repository.save(criteria, Collections.singletonList(cashCollection));
                    }
                })
                .flatMap(new Func1<CashCollection, Observable<List<ChartEntry>>>() {
                    @Override
                    public Observable<List<ChartEntry>> call(CashCollection notUsed) {
                        // The emitted collection is discarded, and the chart comes from the
                        // repository after the save.
                        return loadChartEntries();
                    }
                });
        } else {
            return loadChartEntries();
        }
    }

    /**
     * The request spans exactly the financial year's start and end dates. The result is stamped in
     * place with the current propertyId and period before saving.
     */
    private Observable<CashCollection> fetchCashCollection() {
        return service.loadCashCollection(propertyId.getPropertyRefId(),
                    financialYear.getStartDate(), financialYear.getEndDate())
                .map(new Func1<CashCollection, CashCollection>() {
                    @Override
                    public CashCollection call(CashCollection cashCollection) {
                        cashCollection.setPropertyId(propertyId);
                        cashCollection.setPeriod(period);
                        return cashCollection;
                    }
                });
    }

    private Observable<List<ChartEntry>> loadChartEntries() {
        return repository.loadChartEntries(propertyId, period)
                .map(new Func1<List<ChartEntry>, List<ChartEntry>>() {
                    @Override
                    public List<ChartEntry> call(List<ChartEntry> entries) {
                        // A new list of the same size and order, leaving the repository's entries
                        // untouched.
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

        // "ARREARS" and "COLLECTED" get their own labels. Any other code, including a null label,
        // gets the total label, and the value is kept.
        if ("ARREARS".equals(category)) {
            label = context.getString(R.string.financial_cash_arrears_label);
        } else if ("COLLECTED".equals(category)) {
            label = context.getString(R.string.financial_cash_collected_label);
        } else {
            label = context.getString(R.string.financial_cash_total_label);
        }

        return new ChartEntry(label, entry.value);
    }
}
