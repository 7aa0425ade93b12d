package app.live.common.media;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import app.context.AppContext;

/**
 * Looks up a content uri (a picked image or video) in the media store.
 */
public final class MediaQuery {

    private MediaQuery() {
    }

    /**
     * The first row the query gives for the uri, or null when there is no uri, no application yet,
     * no row, or the query fails.
     */
    public static MediaRecord query(Uri uri, String selection, String[] selectionArgs, String sortOrder) {
        Application application = AppContext.application;
        if (uri == null || application == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = application.getContentResolver().query(uri,
                    new String[]{OpenableColumns.DISPLAY_NAME}, selection, selectionArgs, sortOrder);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            MediaRecord record = new MediaRecord();
            record.fileName = cursor.getString(0);
            return record;
        } catch (RuntimeException e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
