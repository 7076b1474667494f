package com.dalletor.host;

import android.content.Context;
import android.media.MediaScannerConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

/** Host stand-in for Robolectric runs: the media scanner puts each file into MediaStoreProvider and calls back. */
@Implements(MediaScannerConnection.class)
public class ShadowMediaScanner {
    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                   MediaScannerConnection.OnScanCompletedListener callback) {
        // Calls back synchronously; Android's scan is asynchronous.
        for (String path : paths) {
            android.net.Uri uri = MediaStoreProvider.add(new File(path));
            if (callback != null) {
                callback.onScanCompleted(path, uri);
            }
        }
    }
}
