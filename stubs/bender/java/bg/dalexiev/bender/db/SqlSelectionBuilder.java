// Stands in for the bender content-provider library: a table, a selection with its arguments, an order and a limit.
package bg.dalexiev.bender.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SqlSelectionBuilder {
    private String table;
    private final List<String> selections = new ArrayList<>();
    private final List<String> args = new ArrayList<>();
    private String orderBy;
    private String limit;

    /** Sets the table (or join) the statement runs on. */
    public SqlSelectionBuilder setTable(String table) {
        this.table = table;
        return this;
    }

    /** Sets the LIMIT clause, given as the provider checked it. */
    public SqlSelectionBuilder limit(String limit) {
        this.limit = limit;
        return this;
    }

    /** Adds a selection, joined to the others with AND. */
    public SqlSelectionBuilder where(String selection, String... selectionArgs) {
        if (!TextUtils.isEmpty(selection)) {
            selections.add("(" + selection + ")");
            if (selectionArgs != null) {
                Collections.addAll(args, selectionArgs);
            }
        }
        return this;
    }

    public SqlSelectionBuilder orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public Cursor query(SQLiteDatabase db, String[] columns) {
        StringBuilder sql = new StringBuilder("SELECT ")
                .append(columns == null ? "*" : TextUtils.join(", ", columns))
                .append(" FROM ").append(table);
        if (!selections.isEmpty()) {
            sql.append(" WHERE ").append(selection());
        }
        if (!TextUtils.isEmpty(orderBy)) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit != null) {
            sql.append(" LIMIT ").append(limit);
        }
        return db.rawQuery(sql.toString(), arguments());
    }

    public int update(SQLiteDatabase db, ContentValues values) {
        return db.update(table, values, selection(), arguments());
    }

    public int delete(SQLiteDatabase db) {
        return db.delete(table, selection(), arguments());
    }

    private String selection() {
        return selections.isEmpty() ? null : TextUtils.join(" AND ", selections);
    }

    private String[] arguments() {
        return args.toArray(new String[0]);
    }
}
