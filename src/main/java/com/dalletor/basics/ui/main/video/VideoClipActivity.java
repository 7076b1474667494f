package com.dalletor.basics.ui.main.video;

import android.os.Environment;

/** Cuts the video from a start to an end second. */
public class VideoClipActivity extends VideoToolActivity {
    public VideoClipActivity() {
        super("视频裁剪", Environment.DIRECTORY_MOVIES, ".mp4", "开始时间(秒)", "结束时间(秒)");
    }

    @Override
    String[] args(String[] v) {
        // Both come after -i, so they are output options, and -to is an end time rather than a
        // length.
        return new String[]{"-ss", v[0], "-to", v[1]};
    }
}
