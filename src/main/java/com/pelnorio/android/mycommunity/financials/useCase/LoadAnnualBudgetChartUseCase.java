/*
 * Produces the annual budget chart of a property as a list of ChartEntry. Without forcing, the
 * entries are read from the repository for that property. With forcing, the year's budget details
 * are fetched from the backend, saved under the same criteria, and then read back. Both paths
 * therefore deliver entries that the repository builds. setPropertyId must be called before
 * loadChart, and setFinancialYear must also be called before a forced load.
 */
package com.pelnorio.android.mycommunity.financials.useCase;

import com.pelnorio.android.mycommunity.core.framework.BaseUseCase;
import com.pelnorio.android.mycommunity.data.ChartEntry;
import com.pelnorio.android.mycommunity.data.entity.AnnualBudgetDetail;
import com.pelnorio.android.mycommunity.data.entity.PropertyId;
import com.pelnorio.android.mycommunity.data.repository.AnnualBudgetDetailRepository;
import com.pelnorio.android.mycommunity.data.repository.Criteria;
import com.pelnorio.android.mycommunity.financials.payload.FinancialYearPayload;
import com.pelnorio.android.mycommunity.financials.service.FinancialsService;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Loads the budget of the financial year by category: fetched and stored when forced, then read
 * from the stored chart.
 */
public class LoadAnnualBudgetChartUseCase extends BaseUseCase<List<ChartEntry>> {

    private final FinancialsService service;
    private final AnnualBudgetDetailRepository repository;
    /**
     * The setters return this so that calls can be chained; the value is kept for every later
     * loadChart on the same instance.
     */
    private PropertyId propertyId;
    private FinancialYearPayload financialYear;

    public LoadAnnualBudgetChartUseCase(FinancialsService service, AnnualBudgetDetailRepository repository) {
        this.service = service;
        this.repository = repository;
    }

    public LoadAnnualBudgetChartUseCase setPropertyId(PropertyId propertyId) {
        this.propertyId = propertyId;
        return this;
    }

    public LoadAnnualBudgetChartUseCase setFinancialYear(FinancialYearPayload financialYear) {
        this.financialYear = financialYear;
        return this;
    }

    public Observable<List<ChartEntry>> loadChart(boolean forceUpdate) {
        // One Criteria object is used for both saving and reading, so the rows that are read back
        // are exactly the rows that were just saved for this property.
        final Criteria criteria = Criteria.where("property_id", propertyId.getPropertyRefId());
        if (!forceUpdate) {
            // This path never touches financialYear, so a financial year is required only for
            // forced loads.
            return repository.loadChartEntries(criteria);
        }
        return service.loadAnnualBudgetDetails(propertyId.getPropertyRefId(), financialYear.getStartDate(), financialYear.getEndDate())
                .doOnNext(new Action1<List<AnnualBudgetDetail>>() {
                    @Override
                    public void call(List<AnnualBudgetDetail> details) {
                        // doOnNext saves the fetched details before flatMap runs, so the read that
                        // follows already sees them.
                        repository.save(criteria, details);
                    }
                })
                .flatMap(new Func1<List<AnnualBudgetDetail>, Observable<List<ChartEntry>>>() {
                    @Override
                    public Observable<List<ChartEntry>> call(List<AnnualBudgetDetail> saved) {
                        // The fetched list itself is not emitted; the chart entries come from the
                        // repository's own read.
                        return repository.loadChartEntries(criteria);
                    }
                });
    }
}
