package com.app.letter.Gallery.activity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

/**
 * The device's image store as MediaStore serves it under its own authority: one images table with
 * the columns the gallery reads, filled by the test.
 */
public class DeviceMediaStore extends ContentProvider {

    private SQLiteDatabase images;

    public static DeviceMediaStore install() {
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        return Robolectric.buildContentProvider(DeviceMediaStore.class).create(info).get();
    }

    /** Adds one picture of the device; its content uri is the one MediaStore gives it. */
    public Uri addImage(long id, String path, long modified) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media._ID, id);
        values.put(MediaStore.Images.Media.DATA, path);
        values.put(MediaStore.Images.Media.SIZE, 1024);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, modified);
        values.put(MediaStore.Images.Media.DATE_ADDED, modified);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, path.substring(path.lastIndexOf('/') + 1));
        images.insert("images", null, values);
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
    }

    @Override
    public boolean onCreate() {
        images = SQLiteDatabase.create(null);
        images.execSQL("CREATE TABLE images(_id INTEGER PRIMARY KEY, _data TEXT, _size INTEGER, date_modified INTEGER, date_added INTEGER, _display_name TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String where = selection;
        String[] args = selectionArgs;
        if (uri.getPathSegments().size() > 3) {
            where = (selection == null ? "" : "(" + selection + ") AND ") + "_id=?";
            String[] withId = new String[(selectionArgs == null ? 0 : selectionArgs.length) + 1];
            if (selectionArgs != null) {
                System.arraycopy(selectionArgs, 0, withId, 0, selectionArgs.length);
            }
            withId[withId.length - 1] = uri.getLastPathSegment();
            args = withId;
        }
        return images.query("images", projection, where, args, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
