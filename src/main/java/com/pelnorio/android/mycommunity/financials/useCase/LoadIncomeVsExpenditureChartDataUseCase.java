/*
 * Builds the income-versus-expenditure chart entries for one property and period. Both paths query
 * the repository with the same property-and-period criteria. An unforced load reads only what is
 * stored. A forced load first fetches details from the service for the financial year's date
 * range, saves them under those criteria, and then reads the entries back. The property must be
 * set before any load, and the financial year must also be set before a forced one.
 */
package com.pelnorio.android.mycommunity.financials.useCase;

import com.pelnorio.android.mycommunity.core.framework.BaseUseCase;
import com.pelnorio.android.mycommunity.data.ChartEntry;
import com.pelnorio.android.mycommunity.data.entity.IncomeExpenditureDetail;
import com.pelnorio.android.mycommunity.data.entity.PropertyId;
import com.pelnorio.android.mycommunity.data.repository.Criteria;
import com.pelnorio.android.mycommunity.data.repository.IncomeExpenditureDetailRepository;
import com.pelnorio.android.mycommunity.financials.payload.FinancialYearPayload;
import com.pelnorio.android.mycommunity.financials.service.FinancialsService;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Loads the raised income ("~R~") and expenditure of a period: fetched and stored when forced, then
 * read from the stored chart.
 */
public class LoadIncomeVsExpenditureChartDataUseCase extends BaseUseCase<List<ChartEntry>> {

    private final FinancialsService service;
    private final IncomeExpenditureDetailRepository repository;
    private PropertyId propertyId;
    private FinancialYearPayload financialYear;
    /**
     * This is a plain int, so it is 0 until setPeriod is called.
     */
    private int period;

    public LoadIncomeVsExpenditureChartDataUseCase(FinancialsService service, IncomeExpenditureDetailRepository repository) {
        this.service = service;
        this.repository = repository;
    }

    /**
     * The setters return this so they can be chained before loadChart; they only store values and
     * start no work.
     */
    public LoadIncomeVsExpenditureChartDataUseCase setPropertyId(PropertyId propertyId) {
        this.propertyId = propertyId;
        return this;
    }

    public LoadIncomeVsExpenditureChartDataUseCase setFinancialYear(FinancialYearPayload financialYear) {
        this.financialYear = financialYear;
        return this;
    }

    public LoadIncomeVsExpenditureChartDataUseCase setPeriod(int period) {
        this.period = period;
        return this;
    }

    public Observable<List<ChartEntry>> loadChart(boolean forceUpdate) {
        // These criteria are built once and shared by the save and the read below, so the entries
        // read back are exactly the rows just stored.
        final Criteria criteria = Criteria.where("property_id", propertyId.getPropertyRefId())
                .and(Criteria.where("period", period));
        if (!forceUpdate) {
            return repository.loadChartEntries(criteria);
        }
        return service.loadIncomeExpenditureDetails(propertyId.getPropertyRefId(), financialYear.getStartDate(),
                financialYear.getEndDate(), period)
                .doOnNext(new Action1<List<IncomeExpenditureDetail>>() {
                    @Override
                    public void call(List<IncomeExpenditureDetail> details) {
                        // The save inside doOnNext runs before flatMap, so the read below always
                        // sees this list.
                        repository.save(criteria, details);
                    }
                })
                .flatMap(new Func1<List<IncomeExpenditureDetail>, Observable<List<ChartEntry>>>() {
                    @Override
                    public Observable<List<ChartEntry>> call(List<IncomeExpenditureDetail> saved) {
                        // The fetched list is dropped here, and both the forced and unforced paths
                        // return the same repository read.
                        return repository.loadChartEntries(criteria);
                    }
                });
    }
}
