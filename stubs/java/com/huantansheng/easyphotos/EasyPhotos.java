package com.huantansheng.easyphotos;

import android.content.Context;

import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * Stand-in for the EasyPhotos picker library, which no registry serves: an album of the public
 * DCIM, Pictures and Movies folders (PickerActivity), or the system camera.
 */
public class EasyPhotos {
    public static AlbumBuilder createAlbum(Context context, boolean showCamera, boolean useWidth, ImageEngine engine) {
        // showCamera is ignored; EasyPhotos shows a camera tile when it is true.
        return new AlbumBuilder(context, false, engine);
    }

    public static AlbumBuilder createCamera(Context context, boolean useWidth) {
        return new AlbumBuilder(context, true, null);
    }
}
