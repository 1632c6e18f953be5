package com.pelnorio.android.mycommunity.data.repository;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.pelnorio.android.mycommunity.data.ChartEntry;
import com.pelnorio.android.mycommunity.data.Schema;
import com.pelnorio.android.mycommunity.data.entity.CashCollection;
import com.pelnorio.android.mycommunity.data.entity.PropertyId;

import java.util.List;

import rx.Observable;

/**
 * The property's service-charge collections by period, and each period's chart.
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

    public Observable<List<ChartEntry>> loadChartEntries(PropertyId propertyId, int period) {
        return loadChartEntries(Schema.CashCollectionsChart.CASH_COLLECTIONS_CHART_URI,
                Criteria.where("property_id", propertyId.getPropertyRefId()).and(Criteria.where("period", period)));
    }
}
