package com.pelnorio.android.mycommunity.data.repository;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.pelnorio.android.mycommunity.data.ChartEntry;
import com.pelnorio.android.mycommunity.data.entity.Entity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Func1;

/**
 * Stores entities of one provider resource under a criteria and reads resources back through the
 * provider.
 */
public abstract class EntityRepository<E extends Entity> {
    /** Reads a row's columns into the fields of their camel-case names. */
    private static final Gson ROW_READER = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    private final ContentResolver contentResolver;
    private final Uri uri;

    protected EntityRepository(ContentResolver contentResolver, Uri uri) {
        this.contentResolver = contentResolver;
        this.uri = uri;
    }

    /** The entity's own columns; the criteria's columns are added by save. */
    protected abstract ContentValues toContentValues(E entity);

    /** Replaces the rows stored under the criteria with the entities. */
    public void save(Criteria criteria, List<E> entities) {
        List<ContentValues> rows = new ArrayList<>();
        for (E entity : entities) {
            rows.add(toContentValues(entity));
        }
        replace(uri, criteria, rows);
    }

    /** Replaces the rows of a resource stored under the criteria with these. */
    protected void replace(Uri resource, Criteria criteria, List<ContentValues> rows) {
        for (ContentValues row : rows) {
            row.putAll(criteria.toContentValues());
        }
        contentResolver.delete(resource, criteria.getSelection(), criteria.getSelectionArgs());
        contentResolver.bulkInsert(resource, rows.toArray(new ContentValues[0]));
    }

    /** Reads the rows of a resource matching the criteria, each through the mapper. */
    protected <T> Observable<List<T>> load(final Uri resource, final Criteria criteria, final String sortOrder,
                                           final Func1<Cursor, T> mapper) {
        return Observable.fromCallable(new Callable<List<T>>() {
            @Override
            public List<T> call() {
                List<T> rows = new ArrayList<>();
                Cursor cursor = contentResolver.query(resource, null, criteria.getSelection(),
                        criteria.getSelectionArgs(), sortOrder);
                try {
                    while (cursor.moveToNext()) {
                        rows.add(mapper.call(cursor));
                    }
                } finally {
                    cursor.close();
                }
                return rows;
            }
        });
    }

    /** Reads the rows of a resource stored under the criteria, in the order saved, as entities of the type. */
    protected <T> Observable<List<T>> loadEntities(Uri resource, Criteria criteria, final Class<T> type) {
        return load(resource, criteria, "_id", new Func1<Cursor, T>() {
            @Override
            public T call(Cursor cursor) {
                JsonObject row = new JsonObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.addProperty(cursor.getColumnName(i), cursor.getString(i));
                }
                return ROW_READER.fromJson(row, type);
            }
        });
    }

    /** Reads the label/value rows of a chart resource. */
    protected Observable<List<ChartEntry>> loadChartEntries(Uri chart, Criteria criteria) {
        return load(chart, criteria, null, new Func1<Cursor, ChartEntry>() {
            @Override
            public ChartEntry call(Cursor cursor) {
                return new ChartEntry(cursor.getString(cursor.getColumnIndexOrThrow("label")),
                        cursor.getDouble(cursor.getColumnIndexOrThrow("value")));
            }
        });
    }
}
