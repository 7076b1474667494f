package com.dalletor.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Host stand-in for Robolectric runs: the device's media store (authority "media"). Each row is a
 * real file under the external storage folder at RELATIVE_PATH/DISPLAY_NAME.
 */
public class MediaStoreProvider extends ContentProvider {
    private static final List<File> FILES = new ArrayList<>();

    /** Adds a file as a row and returns its content Uri. */
    public static synchronized Uri add(File file) {
        FILES.add(file);
        return ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), FILES.size() - 1);
    }

    private static synchronized File file(Uri uri) {
        return FILES.get((int) ContentUris.parseId(uri));
    }

    @Override
    public boolean onCreate() {
        FILES.clear();
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String folder = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
        File dir = new File(Environment.getExternalStorageDirectory(), folder == null ? Environment.DIRECTORY_PICTURES : folder);
        File file = new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        try {
            dir.mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            return null;
        }
        return add(file);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    /**
     * The projection, selection and sort order are ignored and only the DATA column is returned,
     * unlike the platform media store.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
        cursor.addRow(new Object[]{file(uri).getPath()});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Always null here, whereas the platform media store gives MIME types.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Reports one updated row but changes nothing, unlike the platform media store.
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return file(uri).delete() ? 1 : 0;
    }
}
