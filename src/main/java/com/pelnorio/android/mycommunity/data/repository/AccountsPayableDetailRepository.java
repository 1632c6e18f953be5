/*
 * Writes payable rows through the inherited save and reads both the rows and a chart back for one
 * property. save turns each detail into supplier, category, amount and amount_owing columns, then
 * adds the criteria's columns before replacing the matching rows. loadDetails and loadChartEntries
 * both query with the same three-column criteria built from a PropertyId.
 */
package com.pelnorio.android.mycommunity.data.repository;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.pelnorio.android.mycommunity.data.ChartEntry;
import com.pelnorio.android.mycommunity.data.Schema;
import com.pelnorio.android.mycommunity.data.entity.AccountsPayableDetail;
import com.pelnorio.android.mycommunity.data.entity.PropertyId;

import java.util.List;

import rx.Observable;

/**
 * The property's payables, and their owing amounts by category as a chart.
 */
public class AccountsPayableDetailRepository extends EntityRepository<AccountsPayableDetail> {

    public AccountsPayableDetailRepository(ContentResolver contentResolver) {
        super(contentResolver, Schema.AccountsPayableDetails.ACCOUNTS_PAYABLE_DETAILS_URI);
    }

    @Override
    protected ContentValues toContentValues(AccountsPayableDetail detail) {
        ContentValues values = new ContentValues();
        values.put("supplier", detail.getSupplier());
        values.put("category", detail.getCategory());
        // Amounts are stored as String.valueOf text, e.g. 1250.5 becomes "1250.5". loadDetails
        // reads every column back as a string, and Gson's snake-case policy maps amount_owing onto
        // a field named amountOwing.
        values.put("amount", String.valueOf(detail.getAmount()));
        values.put("amount_owing", String.valueOf(detail.getAmountOwing()));
        return values;
    }

    public Observable<List<ChartEntry>> loadChartEntries(PropertyId propertyId) {
        return loadChartEntries(Schema.AccountsPayableChart.ACCOUNTS_PAYABLE_CHART_URI, criteria(propertyId));
    }

    public Observable<List<AccountsPayableDetail>> loadDetails(PropertyId propertyId) {
        return loadEntities(Schema.AccountsPayableDetails.ACCOUNTS_PAYABLE_DETAILS_URI, criteria(propertyId),
                AccountsPayableDetail.class);
    }

    /**
     * A row matches only when property, lot and region all equal the PropertyId's values as text.
     * For example, 12, 3 and "north" give "property_id = ? AND lot_id = ? AND property_region = ?"
     * with the arguments "12", "3" and "north".
     */
    private static Criteria criteria(PropertyId propertyId) {
        return Criteria.where("property_id", propertyId.getPropertyRefId())
                .and(Criteria.where("lot_id", propertyId.getLotRefId()))
                .and(Criteria.where("property_region", propertyId.getRegion()));
    }
}
