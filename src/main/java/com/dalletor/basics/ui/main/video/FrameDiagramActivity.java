package com.dalletor.basics.ui.main.video;

import android.os.Environment;

/** Saves a typed number of frames per second as JPEG pictures. */
public class FrameDiagramActivity extends VideoToolActivity {
    public FrameDiagramActivity() {
        // "_%03d" makes ffmpeg number the pictures: name_001.jpg, name_002.jpg and so on.
        super("抽取帧图", Environment.DIRECTORY_PICTURES, "_%03d.jpg", "每秒帧数");
    }

    @Override
    String[] args(String[] v) {
        return new String[]{"-vf", "fps=" + v[0]};
    }
}
