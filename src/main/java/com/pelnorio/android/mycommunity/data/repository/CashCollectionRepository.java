/*
 * Saves collection periods with their monthly and per-unit breakdowns into three provider
 * resources and reads each back for a property and period. save first replaces the collection rows
 * through the inherited flow. It then flattens every collection's months and units into two lists
 * and replaces those resources under the same criteria, so all three stay keyed alike. The loads
 * and the chart query build a property_id and period criteria, which finds rows saved under any
 * criteria that holds those two values.
 */
package com.pelnorio.android.mycommunity.data.repository;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.pelnorio.android.mycommunity.data.ChartEntry;
import com.pelnorio.android.mycommunity.data.Schema;
import com.pelnorio.android.mycommunity.data.entity.CashCollection;
import com.pelnorio.android.mycommunity.data.entity.MonthlyCollectionDetail;
import com.pelnorio.android.mycommunity.data.entity.PropertyId;
import com.pelnorio.android.mycommunity.data.entity.UnitCollection;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The property's service-charge collections by period, each with its collections by month and its
 * units' standing, and each period's chart.
 */
public class CashCollectionRepository extends EntityRepository<CashCollection> {

    public CashCollectionRepository(ContentResolver contentResolver) {
        super(contentResolver, Schema.CashCollections.CASH_COLLECTIONS_URI);
    }

    @Override
    protected ContentValues toContentValues(CashCollection collection) {
        ContentValues values = new ContentValues();
        values.put("arrears", String.valueOf(collection.getArrears()));
        values.put("collected", String.valueOf(collection.getCollected()));
        values.put("total", String.valueOf(collection.getTotal()));
        return values;
    }

    /** The months and units of the collections are stored under the same criteria. */
    @Override
    public void save(Criteria criteria, List<CashCollection> collections) {
        super.save(criteria, collections);
        // Months and units of all collections go into one list each, so the stored rows no longer
        // say which collection they came from. For example, two collections with 3 and 2 months
        // give 5 month rows that share only the criteria's columns.
        List<ContentValues> months = new ArrayList<>();
        List<ContentValues> units = new ArrayList<>();
        for (CashCollection collection : collections) {
            for (MonthlyCollectionDetail month : collection.getMonthlyCollections()) {
                ContentValues values = new ContentValues();
                values.put("label", month.getLabel());
                values.put("collected_fees", String.valueOf(month.getCollectedFees()));
                months.add(values);
            }
            for (UnitCollection unit : collection.getUnitCollections()) {
                ContentValues values = new ContentValues();
                values.put("unit", unit.getUnit());
                values.put("status", unit.getStatus());
                values.put("balance", String.valueOf(unit.getBalance()));
                units.add(values);
            }
        }
        // Each replace deletes the resource's rows that match the criteria before inserting. So
        // saving an empty collections list clears the stored months and units as well as the
        // collections.
        replace(Schema.MonthlyCollectionDetails.MONTHLY_COLLECTION_DETAILS_URI, criteria, months);
        replace(Schema.UnitCollections.UNIT_COLLECTIONS_URI, criteria, units);
    }

    public Observable<List<ChartEntry>> loadChartEntries(PropertyId propertyId, int period) {
        return loadChartEntries(Schema.CashCollectionsChart.CASH_COLLECTIONS_CHART_URI, criteria(propertyId, period));
    }

    public Observable<List<MonthlyCollectionDetail>> loadMonthlyCollections(PropertyId propertyId, int period) {
        return loadEntities(Schema.MonthlyCollectionDetails.MONTHLY_COLLECTION_DETAILS_URI, criteria(propertyId, period),
                MonthlyCollectionDetail.class);
    }

    public Observable<List<UnitCollection>> loadUnitCollections(PropertyId propertyId, int period) {
        return loadEntities(Schema.UnitCollections.UNIT_COLLECTIONS_URI, criteria(propertyId, period), UnitCollection.class);
    }

    /**
     * period is stored as its decimal text, e.g. 3 becomes "3". It therefore matches rows saved
     * with a criteria built the same way.
     */
    private static Criteria criteria(PropertyId propertyId, int period) {
        return Criteria.where("property_id", propertyId.getPropertyRefId()).and(Criteria.where("period", period));
    }
}
