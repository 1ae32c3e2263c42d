/*
 * Serves a media store of image file paths to Robolectric tests, registered under the media store
 * authority by install. Each path passed to add gets a 1-based id equal to its position in the
 * shared list. Observers of the content URI built from that id are notified. A query maps a URI
 * back to a single DATA row. Insert, delete and update change nothing.
 */
package com.miretia;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The device's media store as the gallery picker and screenshot detection read it: images with their file paths. */
public class GalleryProvider extends ContentProvider {
    private final List<String> paths = new ArrayList<>();

    static GalleryProvider install() {
        return Robolectric.setupContentProvider(GalleryProvider.class, MediaStore.AUTHORITY);
    }

    /** Adds an image as the camera or screenshot tool would, telling the store's observers. */
    Uri add(String path) {
        paths.add(path);
        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, paths.size());
        // Notifying with the item's own URI also reaches observers registered on the images
        // collection with descendants.
        getContext().getContentResolver().notifyChange(uri, null);
        return uri;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        // A trailing all-digit segment is the id. Any other URI, such as the bare images
        // collection, asks for the newest image. With two paths added, both .../media/2 and the
        // collection URI give the second path.
        long id = uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+") ? Long.parseLong(uri.getLastPathSegment()) : paths.size();
        // An id outside 1..size, which includes every query on an empty store, returns a cursor
        // with no rows.
        if (id >= 1 && id <= paths.size()) cursor.addRow(new Object[]{paths.get((int) id - 1)});
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
