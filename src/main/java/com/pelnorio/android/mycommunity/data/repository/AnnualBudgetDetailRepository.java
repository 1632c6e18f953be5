/*
 * Maps budget lines to category, name, budget_amount and percent columns for the inherited save.
 * It reads the lines and their chart back under a criteria that the caller supplies rather than
 * one built from a PropertyId.
 */
package com.pelnorio.android.mycommunity.data.repository;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.pelnorio.android.mycommunity.data.ChartEntry;
import com.pelnorio.android.mycommunity.data.Schema;
import com.pelnorio.android.mycommunity.data.entity.AnnualBudgetDetail;

import java.util.List;

import rx.Observable;

/**
 * The property's annual budget lines, and their amounts by category as a chart.
 */
public class AnnualBudgetDetailRepository extends EntityRepository<AnnualBudgetDetail> {

    public AnnualBudgetDetailRepository(ContentResolver contentResolver) {
        super(contentResolver, Schema.AnnualBudgetDetails.ANNUAL_BUDGET_DETAILS_URI);
    }

    @Override
    protected ContentValues toContentValues(AnnualBudgetDetail detail) {
        ContentValues values = new ContentValues();
        values.put("category", detail.getCategory());
        values.put("name", detail.getName());
        // The amount is stored as its String.valueOf text and read back as a string that Gson maps
        // onto budgetAmount.
        values.put("budget_amount", String.valueOf(detail.getBudgetAmount()));
        values.put("percent", detail.getPercent());
        return values;
    }

    /**
     * The caller's criteria is used unchanged for the chart query, so its columns must exist in
     * the chart resource. Entries come in the provider's order because no sort is given.
     */
    public Observable<List<ChartEntry>> loadChartEntries(Criteria criteria) {
        return loadChartEntries(Schema.AnnualBudgetChart.ANNUAL_BUDGET_CHART_URI, criteria);
    }

    public Observable<List<AnnualBudgetDetail>> loadDetails(Criteria criteria) {
        return loadEntities(Schema.AnnualBudgetDetails.ANNUAL_BUDGET_DETAILS_URI, criteria, AnnualBudgetDetail.class);
    }
}
