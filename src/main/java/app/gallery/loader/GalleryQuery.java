package app.gallery.loader;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.app.letter.Gallery.bean.ImageFolderBean;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads images from the device's MediaStore, newest first, as ImageFolderBean items, and groups
 * them into folders (one bean per directory: dirName is the directory path, thumbnails its newest
 * image, pictureCount its size).
 */
final class GalleryQuery {

    private static final String TAG = "GalleryQuery";

    private static final String[] PROJECTION = {
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.SIZE,
        MediaStore.Images.Media.DATE_MODIFIED
    };

    private GalleryQuery() {
    }

    /**
     * Images directly inside the directory pathPrefix, or all images for a null prefix; at most limit of
     * them when limit is positive. A failed query gives an empty list.
     */
    @SuppressWarnings("deprecation")
    static List<ImageFolderBean> queryImages(ContentResolver resolver, String pathPrefix, int limit) {
        List<ImageFolderBean> result = new ArrayList<>();
        if (resolver == null) {
            return result;
        }
        String selection = MediaStore.Images.Media.SIZE + ">0";
        String[] args = null;
        if (pathPrefix != null) {
            selection += " AND " + MediaStore.Images.Media.DATA + " LIKE ? AND "
                + MediaStore.Images.Media.DATA + " NOT LIKE ?";
            args = new String[]{pathPrefix + File.separator + "%",
                pathPrefix + File.separator + "%" + File.separator + "%"};
        }
        Cursor cursor = null;
        try {
            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, selection, args,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            if (cursor == null) {
                return result;
            }
            while (cursor.moveToNext() && (limit <= 0 || result.size() < limit)) {
                ImageFolderBean bean = new ImageFolderBean();
                bean.mediaId = cursor.getInt(0);
                bean.path = cursor.getString(1);
                bean.size = cursor.getLong(2);
                bean.modifiedDate = cursor.getLong(3);
                bean.uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, bean.mediaId);
                bean.thumbnails = bean.path;
                File parent = bean.path == null ? null : new File(bean.path).getParentFile();
                bean.dirName = parent == null ? "" : parent.getAbsolutePath();
                bean.position = result.size();
                result.add(bean);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "image query failed", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * One bean per directory, in the order of each directory's newest image.
     */
    static List<ImageFolderBean> groupFolders(List<ImageFolderBean> images) {
        Map<String, ImageFolderBean> folders = new LinkedHashMap<>();
        for (ImageFolderBean image : images) {
            ImageFolderBean folder = folders.get(image.dirName);
            if (folder == null) {
                folder = new ImageFolderBean();
                folder.dirName = image.dirName;
                folder.path = image.dirName;
                folder.thumbnails = image.path;
                folder.uri = image.uri;
                folder.modifiedDate = image.modifiedDate;
                folders.put(image.dirName, folder);
            }
            folder.pictureCount++;
        }
        return new ArrayList<>(folders.values());
    }

    static Uri contentUri() {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }
}
