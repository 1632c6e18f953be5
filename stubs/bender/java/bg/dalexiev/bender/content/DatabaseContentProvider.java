// Stands in for the bender content-provider library: a ContentProvider over one SQLite database, a table per path.
package bg.dalexiev.bender.content;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import bg.dalexiev.bender.db.SqlSelectionBuilder;

public abstract class DatabaseContentProvider extends ContentProvider {
    private SQLiteOpenHelper helper;
    private DatabaseUriMatcher matcher;

    /** Creates the helper of the provider's database. */
    protected abstract SQLiteOpenHelper createHelper(Context context);

    /** The provider's authority. */
    protected abstract String createAuthority();

    /** Builds a query's selection: the table, the given selection and order, and the row id of a row URI. */
    protected SqlSelectionBuilder buildQuerySelection(Uri uri, DatabaseUriMatcher.Result result, String selection,
                                                      String[] selectionArgs, String sortOrder) {
        return selection(result, selection, selectionArgs).orderBy(sortOrder);
    }

    @Override
    public boolean onCreate() {
        helper = createHelper(getContext());
        matcher = new DatabaseUriMatcher(createAuthority());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = buildQuerySelection(uri, matcher.match(uri), selection, selectionArgs, sortOrder)
                .query(helper.getReadableDatabase(), projection);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insertOrThrow(matcher.match(uri).table, null, values);
        notifyChange(uri);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        String table = matcher.match(uri).table;
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (ContentValues row : values) {
                db.insertOrThrow(table, null, row);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        notifyChange(uri);
        return values.length;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = selection(matcher.match(uri), selection, selectionArgs).update(helper.getWritableDatabase(), values);
        notifyChange(uri);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = selection(matcher.match(uri), selection, selectionArgs).delete(helper.getWritableDatabase());
        notifyChange(uri);
        return count;
    }

    private SqlSelectionBuilder selection(DatabaseUriMatcher.Result result, String selection, String[] selectionArgs) {
        SqlSelectionBuilder builder = new SqlSelectionBuilder().setTable(result.table).where(selection, selectionArgs);
        return result.id == null ? builder : builder.where("_id = ?", result.id);
    }

    private void notifyChange(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }
}
