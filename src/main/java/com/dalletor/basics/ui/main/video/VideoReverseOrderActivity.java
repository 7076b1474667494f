/*
 * Needs no typed values; ffmpeg's reverse and areverse filters flip the picture and the sound.
 */
package com.dalletor.basics.ui.main.video;

import android.os.Environment;

/** Plays picture and sound backwards. */
public class VideoReverseOrderActivity extends VideoToolActivity {
    public VideoReverseOrderActivity() {
        super("视频倒放", Environment.DIRECTORY_MOVIES, ".mp4");
    }

    @Override
    String[] args(String[] v) {
        return new String[]{"-vf", "reverse", "-af", "areverse"};
    }
}
