/*
 * Needs no typed values; a run passes ffmpeg's hqdn3d video filter with its default strengths.
 */
package com.dalletor.basics.ui.main.video;

import android.os.Environment;

/** Smooths noise out of the picture (hqdn3d). */
public class VideoNoiseReductionActivity extends VideoToolActivity {
    public VideoNoiseReductionActivity() {
        super("视频降噪", Environment.DIRECTORY_MOVIES, ".mp4");
    }

    @Override
    String[] args(String[] v) {
        return new String[]{"-vf", "hqdn3d"};
    }
}
