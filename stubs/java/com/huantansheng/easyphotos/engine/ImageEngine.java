package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.widget.ImageView;

/** Stand-in (EasyPhotos library, not served by a registry): loads a picture into a view. */
public interface ImageEngine {
    void loadPhoto(Context context, String path, ImageView imageView);
}
