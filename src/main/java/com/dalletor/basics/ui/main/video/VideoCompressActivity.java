package com.dalletor.basics.ui.main.video;

import android.os.Environment;

/** Re-encodes the video with x264 at a typed CRF. */
public class VideoCompressActivity extends VideoToolActivity {
    public VideoCompressActivity() {
        super("视频压缩", Environment.DIRECTORY_MOVIES, ".mp4", "压缩质量CRF(18-51,越大越小)");
    }

    @Override
    String[] args(String[] v) {
        // The CRF is passed as typed; a higher value gives a smaller file.
        return new String[]{"-c:v", "libx264", "-crf", v[0]};
    }
}
