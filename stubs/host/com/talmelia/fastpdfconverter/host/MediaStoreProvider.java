// Host piece (stand-in for the device's MediaStore provider, which Robolectric lacks): answers
// MediaStore Files queries from the files under external storage.
package com.talmelia.fastpdfconverter.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The "media" authority: a query lists every file under external storage with DATA (path), TITLE
 * (name without extension), DATE_MODIFIED (seconds), SIZE and BUCKET_DISPLAY_NAME (folder name),
 * the projection's columns in its order (all five when null). A sort order naming date_modified
 * sorts by it (DESC newest first); the selection is not read, so every file is listed.
 */
public class MediaStoreProvider extends ContentProvider {

    private static final String[] COLUMNS = {MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.TITLE, MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection : COLUMNS;
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), files);
        if (sortOrder != null && sortOrder.toLowerCase(Locale.ROOT).contains(MediaStore.Files.FileColumns.DATE_MODIFIED)) {
            Comparator<File> byDate = Comparator.comparingLong(File::lastModified);
            files.sort(sortOrder.toUpperCase(Locale.ROOT).contains("DESC") ? byDate.reversed() : byDate);
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        for (File file : files) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                row[i] = value(file, columns[i]);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    private static void collect(File dir, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, out);
            } else {
                out.add(child);
            }
        }
    }

    private static Object value(File file, String column) {
        switch (column) {
            case MediaStore.Files.FileColumns.DATA:
                return file.getAbsolutePath();
            case MediaStore.Files.FileColumns.TITLE:
                String name = file.getName();
                int dot = name.lastIndexOf('.');
                return dot > 0 ? name.substring(0, dot) : name;
            case MediaStore.Files.FileColumns.DATE_MODIFIED:
                return file.lastModified() / 1000;
            case MediaStore.Files.FileColumns.SIZE:
                return file.length();
            case MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME:
                return file.getParentFile().getName();
            default:
                return null;
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("MediaStore stand-in lists files only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("MediaStore stand-in lists files only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("MediaStore stand-in lists files only");
    }
}
