package com.dalletor.basics.utils;

import android.app.Activity;
import android.content.Context;

import com.zhihu.matisse.Matisse;

public class ImagePicker {
    /**
     * Opens the picker for up to max pictures; the paths come back to the activity's onActivityResult.
     * The stand-in picker marks picks by colour, so countable changes nothing.
     */
    public static void getImagesPath(Context context, int max, boolean countable, int requestCode) {
        // context must be an Activity, or the cast throws ClassCastException.
        Matisse.forResult((Activity) context, max, requestCode);
    }
}
