/*
 * Builds ordered column-to-text conditions. EntityRepository turns them into a provider selection,
 * its arguments, and the columns stamped onto each saved row.
 */
package com.pelnorio.android.mycommunity.data.repository;

import android.content.ContentValues;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Column = value conditions joined with AND. Rows saved under a criteria carry its values.
 */
public class Criteria {
    private final Map<String, String> values = new LinkedHashMap<>();

    public static Criteria where(String column, Object value) {
        Criteria criteria = new Criteria();
        // String.valueOf turns a null value into the text "null", which matches only rows saved
        // with that same text.
        criteria.values.put(column, String.valueOf(value));
        return criteria;
    }

    public Criteria and(Criteria other) {
        // Changes and returns this criteria; a column already present takes the other criteria's
        // value.
        values.putAll(other.values);
        return this;
    }

    String getSelection() {
        List<String> conditions = new ArrayList<>();
        // The LinkedHashMap keeps insertion order, so each ? lines up with getSelectionArgs. For
        // example, property_id then period gives "property_id = ? AND period = ?" with ["7", "3"].
        for (String column : values.keySet()) {
            conditions.add(column + " = ?");
        }
        return TextUtils.join(" AND ", conditions);
    }

    String[] getSelectionArgs() {
        return values.values().toArray(new String[0]);
    }

    ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        for (Map.Entry<String, String> value : values.entrySet()) {
            contentValues.put(value.getKey(), value.getValue());
        }
        return contentValues;
    }
}
