/*
 * Plugs this app's database helper and authority into a generic database content provider and
 * adjusts how queries are built. For the buy_a_service table the query reads from a left join with
 * store_service_pack. An optional limit URI parameter is checked against a pattern before it is
 * applied, and a value that fails the check raises IllegalArgumentException.
 */
package com.pelnorio.android.mycommunity.data;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.regex.Pattern;

import bg.dalexiev.bender.content.DatabaseContentProvider;
import bg.dalexiev.bender.content.DatabaseUriMatcher;
import bg.dalexiev.bender.db.SqlSelectionBuilder;

public class MyCommunityContentProvider extends DatabaseContentProvider {
    /**
     * Accepts "n", "n,m" or "n OFFSET m", with OFFSET in any letter case, each number optionally
     * negative and surrounded by whitespace, e.g. "10", "5, 20" or "20 offset 40".
     */
    private static final Pattern LIMIT_PATTERN = Pattern.compile(
            "\\s*-?\\d+\\s*(?:(?:,|\\s(?i:offset)\\s)\\s*-?\\d+\\s*)?");

    @Override
    protected SQLiteOpenHelper createHelper(Context context) {
        return new MyCommunityDatabaseHelper(context);
    }

    @Override
    protected String createAuthority() {
        return Schema.CONTENT_AUTHORITY;
    }

    @Override
    protected SqlSelectionBuilder buildQuerySelection(final Uri uri, final DatabaseUriMatcher.Result result,
                                    final String selection, final String[] selectionArgs,
                                    final String sortOrder) {
        final SqlSelectionBuilder builder = super.buildQuerySelection(uri, result, selection, selectionArgs, sortOrder);

        final String table = result.table;
        if ("buy_a_service".equals(table)) {
            // Aliases the service table as s; the left join keeps services that have no matching
            // pack row.
            builder.setTable("buy_a_service s "
                    + "left join store_service_pack sp "
                    + "on s._id = sp.parent_id");
        }

        String limit = uri.getQueryParameter("limit");
        if (limit != null) {
            // matches() needs the whole string to fit the pattern, so "10 x" is rejected rather
            // than partly accepted.
            if (!LIMIT_PATTERN.matcher(limit).matches()) {
                throw new IllegalArgumentException("Invalid limit: " + limit);
            }
            builder.limit(limit);
        }

        return builder;
    }
}
