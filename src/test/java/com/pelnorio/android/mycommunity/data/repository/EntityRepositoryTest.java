/*
 * Checks EntityRepository through a small PayablesRepository that writes payables to the accounts
 * payable details URI and reads the accounts payable chart back. save() takes a Criteria built by
 * lot(), and chart() reads per-category totals for the same criteria. The tests therefore show
 * both which rows a save replaces and how the chart sums them.
 */
package com.pelnorio.android.mycommunity.data.repository;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;

import com.pelnorio.android.mycommunity.data.ChartEntry;
import com.pelnorio.android.mycommunity.data.Schema;
import com.pelnorio.android.mycommunity.data.entity.Entity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EntityRepositoryTest {
    private final PayablesRepository repository = new PayablesRepository();

    @Test
    public void saveReplacesOnlyWhatWasStoredUnderTheCriteria() {
        repository.save(lot("1"), Arrays.asList(payable("NOT_DUE", 10), payable("NOT_DUE", 5), payable("60_DAYS", 7)));
        repository.save(lot("2"), Arrays.asList(payable("NOT_DUE", 100)));
        // Saving lot 1 again drops its three earlier rows but must leave lot 2's row, which shares
        // the property and region and differs only in lot_id.
        repository.save(lot("1"), Arrays.asList(payable("60_DAYS", 3)));

        assertChart(lot("1"), "60_DAYS", 3);
        assertChart(lot("2"), "NOT_DUE", 100);
    }

    @Test
    public void chartViewSumsTheDetailsByCategory() {
        repository.save(lot("1"), Arrays.asList(payable("NOT_DUE", 10), payable("NOT_DUE", 5.5), payable("60_DAYS", 7)));

        List<ChartEntry> entries = repository.chart(lot("1"));
        assertEquals(2, entries.size());
        assertEquals("60_DAYS", entries.get(0).label);
        assertEquals(7, entries.get(0).value, 0);
        assertEquals("NOT_DUE", entries.get(1).label);
        // NOT_DUE sums 10 + 5.5 = 15.5; the exact comparison with delta 0 holds because both
        // numbers and their sum are exact in binary floating point.
        assertEquals(15.5, entries.get(1).value, 0);
    }

    private void assertChart(Criteria criteria, String label, double value) {
        List<ChartEntry> entries = repository.chart(criteria);
        assertEquals(1, entries.size());
        assertEquals(label, entries.get(0).label);
        assertEquals(value, entries.get(0).value, 0);
    }

    private static Criteria lot(String lotId) {
        // Three equality conditions joined with and(); the region is an integer while both ids are
        // strings.
        return Criteria.where("property_id", "P1").and(Criteria.where("lot_id", lotId))
                .and(Criteria.where("property_region", 2));
    }

    private static Payable payable(String category, double amountOwing) {
        Payable payable = new Payable();
        payable.category = category;
        payable.amountOwing = amountOwing;
        return payable;
    }

    static class Payable extends Entity {
        String category;
        double amountOwing;

        @Override
        public int describeContents() {
            return 0;
        }
    }

    static class PayablesRepository extends EntityRepository<Payable> {
        PayablesRepository() {
            super(RuntimeEnvironment.getApplication().getContentResolver(),
                    Schema.AccountsPayableDetails.ACCOUNTS_PAYABLE_DETAILS_URI);
        }

        @Override
        protected ContentValues toContentValues(Payable payable) {
            // Writes only category and amount_owing; the lot, property and region columns are not
            // set here.
            ContentValues values = new ContentValues();
            values.put("category", payable.category);
            values.put("amount_owing", payable.amountOwing);
            return values;
        }

        List<ChartEntry> chart(Criteria criteria) {
            // toBlocking().single() waits for the chart load and fails unless exactly one list is
            // emitted.
            return loadChartEntries(Schema.AccountsPayableChart.ACCOUNTS_PAYABLE_CHART_URI, criteria)
                    .toBlocking().single();
        }
    }
}
