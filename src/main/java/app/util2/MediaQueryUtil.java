/*
 * Reads images from the external MediaStore through one shared query, newest modification first,
 * that covers either every image or a single bucket id. queryFolders walks the full result once
 * and groups the rows by bucket, queryImages pages through one bucket's rows by position, and
 * queryImageCount returns their number. Each of them opens its own cursor and closes it in
 * finally. toImage turns the current row into a HuImage and relies on the column order of COLUMNS.
 */
package app.util2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.sylatia.revenue.entity.HuPhotoDirectory;
import com.sylatia.revenue.ui.album.HuImage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The phone's pictures from the media store, newest first. A folder is a media bucket; folder
 * id 0 stands for all pictures.
 */
public class MediaQueryUtil {

    public static final Uri IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    /**
     * This order fixes the cursor indices used below: 0 is the id, 1 the file path, 2 the bucket
     * id and 3 the bucket name.
     */
    public static final String[] COLUMNS = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
    public static final String ORDER = MediaStore.Images.Media.DATE_MODIFIED + " DESC";

    public static Cursor query(Context context, int folderId) {
        // Folder id 0 means no selection at all; any other id is passed as a bound argument, so
        // the id text is never pasted into the selection string.
        String selection = folderId == 0 ? null : MediaStore.Images.Media.BUCKET_ID + "=?";
        String[] args = folderId == 0 ? null : new String[]{String.valueOf(folderId)};
        return context.getContentResolver().query(IMAGES, COLUMNS, selection, args, ORDER);
    }

    public static HuImage toImage(Cursor cursor) {
        HuImage image = new HuImage("file://" + cursor.getString(1));
        image.imageId = cursor.getInt(0);
        image.filePath = cursor.getString(1);
        return image;
    }

    /** The folders holding pictures, each with its newest picture as cover and its count. */
    public static List<HuPhotoDirectory> queryFolders(Context context) {
        // LinkedHashMap keeps folders in the order of their first row. Because rows come newest
        // first, folders are ordered by their newest image, and that image becomes the cover.
        Map<Integer, HuPhotoDirectory> folders = new LinkedHashMap<>();
        Cursor cursor = query(context, 0);
        if (cursor == null) return new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                int bucketId = cursor.getInt(2);
                HuPhotoDirectory folder = folders.get(bucketId);
                if (folder == null) {
                    folder = new HuPhotoDirectory();
                    folder.setFolderId(bucketId);
                    folder.setFolderName(cursor.getString(3));
                    folder.setCoverPhoto(toImage(cursor));
                    folders.put(bucketId, folder);
                }
                // This also runs for the row that created the folder, so every row adds one to the
                // count of its own bucket.
                folder.setPhotoCount(folder.getPhotoCount() + 1);
            }
        } finally {
            cursor.close();
        }
        return new ArrayList<>(folders.values());
    }

    /** Up to count pictures of the folder, starting at offset. */
    public static List<HuImage> queryImages(Context context, int folderId, int offset, int count) {
        List<HuImage> images = new ArrayList<>();
        Cursor cursor = query(context, folderId);
        if (cursor == null) return images;
        try {
            // moveToPosition fails when offset lies past the last row, which gives an empty list;
            // with 25 rows, offset 20 and count 10, rows 20 to 24 are returned.
            if (cursor.moveToPosition(offset)) {
                do {
                    images.add(toImage(cursor));
                } while (images.size() < count && cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return images;
    }

    public static int queryImageCount(Context context, int folderId) {
        Cursor cursor = query(context, folderId);
        if (cursor == null) return 0;
        try {
            // The whole query runs only to count its rows; the count is taken before finally
            // closes the cursor.
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }
}
