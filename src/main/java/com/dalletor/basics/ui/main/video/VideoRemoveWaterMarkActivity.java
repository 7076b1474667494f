/*
 * Asks for four numbers, the box's left, top, width and height in pixels, and passes them in that
 * order to the delogo filter; the static starter opens the screen on a given path.
 */
package com.dalletor.basics.ui.main.video;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.dalletor.basics.ui.main.image.ShowCastActivity;

/** Fills a typed box of the video in from its surroundings (delogo). */
public class VideoRemoveWaterMarkActivity extends VideoToolActivity {
    public static void goVideoRemoveWaterMarkActivity(Context context, String path) {
        context.startActivity(new Intent(context, VideoRemoveWaterMarkActivity.class).putExtra("path", path));
    }

    public VideoRemoveWaterMarkActivity() {
        super("视频去水印", Environment.DIRECTORY_MOVIES, ".mp4", "水印左边x", "水印上边y", "水印宽度", "水印高度");
        castType = ShowCastActivity.INTENT_TYPE_REMOVE_WATER;
    }

    @Override
    String[] args(String[] v) {
        // Typed 10, 20, 100 and 50 give delogo=x=10:y=20:w=100:h=50.
        return new String[]{"-vf", "delogo=x=" + v[0] + ":y=" + v[1] + ":w=" + v[2] + ":h=" + v[3]};
    }
}
