package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.PickerActivity;

import java.util.List;

/**
 * Stand-in for the Matisse picker library, which no registry serves: opens the picture picker of
 * the EasyPhotos stand-in for result and reads the picked paths from its answer.
 */
public class Matisse {
    public static void forResult(Activity activity, int maxSelectable, int requestCode) {
        activity.startActivityForResult(PickerActivity.intent(activity, maxSelectable, false, false, 0), requestCode);
    }

    public static List<String> obtainPathResult(Intent data) {
        return data.getStringArrayListExtra(PickerActivity.EXTRA_PATHS);
    }
}
