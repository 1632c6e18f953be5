/*
 * Exercises the content provider through the application's ContentResolver under Robolectric:
 * table and single-row URIs, the limit query parameter, and the joined buy_a_service query. Each
 * test inserts its own rows through the resolver and reads them back with descriptions(), which
 * projects only transaction_description, so the assertions compare plain lists of strings.
 */
package com.pelnorio.android.mycommunity.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyCommunityContentProviderTest {
    private static final Uri LEDGER = Schema.GeneralLedgerDetails.GENERAL_LEDGER_DETAILS_URI;

    /**
     * Each Robolectric test gets a fresh application, so the exact row lists asserted below rely
     * on tables that start empty.
     */
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void tableUriReadsAllRowsAndRowUriOneRow() {
        Uri first = insertLedger("a");
        insertLedger("b");

        assertEquals(List.of("a", "b"), descriptions(LEDGER, "transaction_description"));
        // The URI returned by insert ends in the new row's id, so querying it yields just that
        // row.
        assertEquals(List.of("a"), descriptions(first, null));

        resolver.update(first, values("a2"), null, null);
        // Deletes by the second row's id, which relies on ids being handed out consecutively; with
        // the update before it, this leaves a single row reading a2.
        resolver.delete(ContentUris.withAppendedId(LEDGER, ContentUris.parseId(first) + 1), null, null);
        assertEquals(List.of("a2"), descriptions(LEDGER, null));
    }

    @Test
    public void limitParameterLimitsTheQuery() {
        insertLedger("a");
        insertLedger("b");
        insertLedger("c");

        assertEquals(List.of("a", "b"), descriptions(withLimit("2"), "_id"));
        assertEquals(List.of("b"), descriptions(withLimit("1 OFFSET 1"), "_id"));
        // SQLite reads LIMIT 2, 1 as offset 2 and count 1, so of rows a, b, c only c comes back.
        assertEquals(List.of("c"), descriptions(withLimit("2, 1"), "_id"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void limitOutsideThePatternIsRejected() {
        // A limit value with text beyond the accepted forms must make query throw
        // IllegalArgumentException.
        resolver.query(withLimit("1; DROP TABLE invoices"), null, null, null, null);
    }

    @Test
    public void buyAServiceIsJoinedWithItsPacks() {
        ContentValues service = new ContentValues();
        service.put("name", "Cleaning");
        long serviceId = ContentUris.parseId(resolver.insert(Uri.withAppendedPath(Schema.CONTENT_URI, "buy_a_service"), service));
        service.put("name", "Gardening");
        resolver.insert(Uri.withAppendedPath(Schema.CONTENT_URI, "buy_a_service"), service);
        ContentValues pack = new ContentValues();
        pack.put("parent_id", serviceId);
        pack.put("display_name", "Weekly clean");
        resolver.insert(Uri.withAppendedPath(Schema.CONTENT_URI, "store_service_pack"), pack);

        // The s and sp prefixes qualify the columns of the joined query. Gardening has no pack,
        // yet its row still appears with a null display name, giving one row per service here.
        try (Cursor cursor = resolver.query(Uri.withAppendedPath(Schema.CONTENT_URI, "buy_a_service"),
                new String[]{"s.name", "sp.display_name"}, null, null, "s._id")) {
            cursor.moveToNext();
            assertEquals("Cleaning", cursor.getString(0));
            assertEquals("Weekly clean", cursor.getString(1));
            cursor.moveToNext();
            assertEquals("Gardening", cursor.getString(0));
            assertNull(cursor.getString(1));
            assertEquals(2, cursor.getCount());
        }
    }

    private Uri insertLedger(String description) {
        return resolver.insert(LEDGER, values(description));
    }

    private static ContentValues values(String description) {
        ContentValues values = new ContentValues();
        values.put("transaction_description", description);
        return values;
    }

    private static Uri withLimit(String limit) {
        return LEDGER.buildUpon().appendQueryParameter("limit", limit).build();
    }

    private List<String> descriptions(Uri uri, String sortOrder) {
        List<String> result = new ArrayList<>();
        // A null sortOrder leaves the order to the provider, so callers pass one whenever more
        // than one row is expected.
        try (Cursor cursor = resolver.query(uri, new String[]{"transaction_description"}, null, null, sortOrder)) {
            while (cursor.moveToNext()) {
                result.add(cursor.getString(0));
            }
        }
        return result;
    }
}
