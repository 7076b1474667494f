/*
 * Reuses the video tool screen with no value fields and a visible format choice. The output name's
 * extension comes from the checked choice, and no extra arguments are passed, so ffmpeg picks the
 * container from that extension.
 */
package com.dalletor.basics.ui.main.video;

import android.os.Environment;
import android.view.View;
import android.widget.RadioButton;

/** Converts the video into the chosen container (mp4, mkv, avi, mov or flv). */
public class FormatActivity extends VideoToolActivity {
    public FormatActivity() {
        super("格式转换", Environment.DIRECTORY_MOVIES, null);
    }

    @Override
    public void initView() {
        super.initView();
        binding.rgFormat.setVisibility(View.VISIBLE);
    }

    @Override
    String ext() {
        RadioButton checked = findViewById(binding.rgFormat.getCheckedRadioButtonId());
        return "." + checked.getText();
    }

    @Override
    String[] args(String[] v) {
        return new String[0];
    }
}
