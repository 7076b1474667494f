package com.dalletor.basics.ui.main.video;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.dalletor.basics.ui.main.image.ShowCastActivity;

/** Draws typed text at the top left of the video. */
public class VideoAddWatermarkActivity extends VideoToolActivity {
    public static void goVideoAddWatermarkActivity(Context context, String path) {
        context.startActivity(new Intent(context, VideoAddWatermarkActivity.class).putExtra("path", path));
    }

    public VideoAddWatermarkActivity() {
        super("视频加水印", Environment.DIRECTORY_MOVIES, ".mp4", "水印文字");
        // Set in the constructor, so initView, which runs later, shows the example button.
        castType = ShowCastActivity.INTENT_TYPE_ADD_WATER;
    }

    @Override
    String[] args(String[] v) {
        // Escaped for the option, then for the filter graph, so that the text is drawn as typed.
        String text = v[0].replaceAll("[\\\\':]", "\\\\$0").replaceAll("[\\\\'\\[\\],;]", "\\\\$0");
        // expansion=none keeps % in the text literal. The text is drawn white at 20,20, font size
        // 40.
        return new String[]{"-vf", "drawtext=text=" + text + ":expansion=none:fontsize=40:fontcolor=white:x=20:y=20"};
    }
}
