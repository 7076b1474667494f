/*
 * Unlike EasyPhotos, this builder keeps only the options shown and hands each pick to the system
 * camera or to PickerActivity, then wraps each returned path in a Photo.
 */
package com.huantansheng.easyphotos;

import android.content.Context;
import android.os.Environment;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;

/** Stand-in (EasyPhotos library): options of one pick, then start. */
public class AlbumBuilder {
    private static int requestCount;
    private final FragmentActivity activity;
    private final boolean camera;
    private final ImageEngine engine;
    private int count = 1;
    private String authority;
    private boolean video;
    private boolean onlyVideo;
    private int minSeconds;

    AlbumBuilder(Context context, boolean camera, ImageEngine engine) {
        this.activity = (FragmentActivity) context;
        this.camera = camera;
        this.engine = engine;
    }

    /** How many to pick. */
    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    /** FileProvider authority for the camera's file. */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        this.authority = authority;
        return this;
    }

    /** Lists videos too. */
    public AlbumBuilder setVideo(boolean video) {
        this.video = video;
        return this;
    }

    /** Lists videos only. */
    public AlbumBuilder onlyVideo() {
        this.onlyVideo = true;
        return this;
    }

    /** Shortest video listed, in seconds. */
    public AlbumBuilder setVideoMinSecond(int minSeconds) {
        this.minSeconds = minSeconds;
        return this;
    }

    public void start(SelectCallback callback) {
        String key = "EasyPhotos" + requestCount++;
        if (camera) {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            dir.mkdirs();
            File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            activity.getActivityResultRegistry().register(key, new ActivityResultContracts.TakePicture(), taken -> {
                if (taken && file.length() > 0) {
                    answer(callback, file.getPath());
                } else {
                    callback.onCancel();
                }
            }).launch(FileProvider.getUriForFile(activity, authority, file));
            return;
        }
        PickerActivity.engine = engine;
        activity.getActivityResultRegistry().register(key, new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getData() != null) {
                answer(callback, result.getData().getStringArrayListExtra(PickerActivity.EXTRA_PATHS).toArray(new String[0]));
            } else {
                callback.onCancel();
            }
        }).launch(PickerActivity.intent(activity, count, video || onlyVideo, onlyVideo, minSeconds));
    }

    private static void answer(SelectCallback callback, String... paths) {
        ArrayList<Photo> photos = new ArrayList<>();
        for (String path : paths) {
            photos.add(new Photo(path));
        }
        // isOriginal is always false here, while EasyPhotos passes whether the user ticked its
        // original-image option.
        callback.onResult(photos, false);
    }
}
