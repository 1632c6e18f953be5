// Stands in for the bender content-provider library: matches content://<authority>/<table> and /<table>/<id>.
package bg.dalexiev.bender.content;

import android.content.UriMatcher;
import android.net.Uri;

public class DatabaseUriMatcher {
    private static final int TABLE = 1;
    private static final int ROW = 2;

    private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

    public DatabaseUriMatcher(String authority) {
        matcher.addURI(authority, "*", TABLE);
        matcher.addURI(authority, "*/#", ROW);
    }

    public Result match(Uri uri) {
        int code = matcher.match(uri);
        if (code == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return new Result(uri.getPathSegments().get(0), code == ROW ? uri.getLastPathSegment() : null);
    }

    public static class Result {
        /** The table named by the URI's first path segment. */
        public final String table;
        /** The row id of a /table/id URI, else null. */
        public final String id;

        Result(String table, String id) {
            this.table = table;
            this.id = id;
        }
    }
}
