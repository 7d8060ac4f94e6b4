/*
 * Stand-in for the content provider of an app that makes creative wallpapers or wallpaper packs
 * (an app whose WALLPAPER_CREATION service names this provider's URIs in its meta-data). It holds
 * the app's tables, one row per category, wallpaper and effect, and answers a query of
 * content://AUTHORITY/TABLE with that table's rows. A wallpaper's delete URI deletes its row; an
 * update of a URI (an effect applied, or the effects cleared) is kept as the app's state.
 */
package standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CreativeWallpaperProvider extends ContentProvider {
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private final Map<Uri, ContentValues> updates = new HashMap<>();

    /** Adds a row to [table]; every row of a table has the same columns. */
    public void addRow(String table, Map<String, Object> row) {
        tables.computeIfAbsent(table, name -> new ArrayList<>()).add(row);
    }

    /** The values last written to [uri]; null when none were. */
    public ContentValues getUpdate(Uri uri) {
        return updates.get(uri);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(
            Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<Map<String, Object>> rows = tables.getOrDefault(uri.getLastPathSegment(), List.of());
        String[] columns = rows.isEmpty() ? new String[0] : rows.get(0).keySet().toArray(new String[0]);
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Map<String, Object> row : rows) {
            MatrixCursor.RowBuilder builder = cursor.newRow();
            for (String column : columns) builder.add(row.get(column));
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    /** Deletes the wallpaper whose delete URI is [uri]. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<Map<String, Object>> wallpapers = tables.getOrDefault("wallpapers", new ArrayList<>());
        int count = wallpapers.size();
        wallpapers.removeIf(row -> uri.toString().equals(row.get("wallpaper_delete_uri")));
        return count - wallpapers.size();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        updates.put(uri, new ContentValues(values));
        return 1;
    }
}
