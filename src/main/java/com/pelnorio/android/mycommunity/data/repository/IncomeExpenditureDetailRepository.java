/*
 * Stores income and expenditure lines as type, name and four fund columns through the inherited
 * save. It reads the lines and a chart back under the caller's criteria.
 */
package com.pelnorio.android.mycommunity.data.repository;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.pelnorio.android.mycommunity.data.ChartEntry;
import com.pelnorio.android.mycommunity.data.Schema;
import com.pelnorio.android.mycommunity.data.entity.IncomeExpenditureDetail;

import java.util.List;

import rx.Observable;

/**
 * The property's income and expenditure lines, and the raised totals by type as a chart.
 */
public class IncomeExpenditureDetailRepository extends EntityRepository<IncomeExpenditureDetail> {

    public IncomeExpenditureDetailRepository(ContentResolver contentResolver) {
        super(contentResolver, Schema.IncomeExpenditureDetails.INCOME_EXPENDITURE_DETAILS_URI);
    }

    @Override
    protected ContentValues toContentValues(IncomeExpenditureDetail detail) {
        ContentValues values = new ContentValues();
        values.put("type", detail.getType());
        values.put("name", detail.getName());
        // The budget and raised figures for the admin and sink funds are stored as String.valueOf
        // text. loadDetails reads the columns back by Gson's snake-case policy, so
        // raised_sink_fund fills a field named raisedSinkFund.
        values.put("budget_admin_fund", String.valueOf(detail.getBudgetAdminFund()));
        values.put("budget_sink_fund", String.valueOf(detail.getBudgetSinkFund()));
        values.put("raised_admin_fund", String.valueOf(detail.getRaisedAdminFund()));
        values.put("raised_sink_fund", String.valueOf(detail.getRaisedSinkFund()));
        return values;
    }

    /**
     * Queries the chart resource with no sort order, so entries arrive in the provider's order.
     */
    public Observable<List<ChartEntry>> loadChartEntries(Criteria criteria) {
        return loadChartEntries(Schema.IncomeVsExpenditureChart.INCOME_VS_EXPENDITURE_CHART_URI, criteria);
    }

    public Observable<List<IncomeExpenditureDetail>> loadDetails(Criteria criteria) {
        return loadEntities(Schema.IncomeExpenditureDetails.INCOME_EXPENDITURE_DETAILS_URI, criteria,
                IncomeExpenditureDetail.class);
    }
}
