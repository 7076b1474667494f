/*
 * Opens the video picker as soon as the screen is built, limited to one video, and stores the
 * chosen file's path in place of the path extra; cancelling closes the screen. The single -vn
 * argument drops the picture, so the .mp3 output holds only the sound.
 */
package com.dalletor.basics.ui.main.video;

import android.os.Environment;

import com.dalletor.basics.utils.GlideEngine;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

/** Picks a video itself, then saves its sound as an MP3. */
public class VideoExtractActivity extends VideoToolActivity {
    public VideoExtractActivity() {
        super("提取音频", Environment.DIRECTORY_MUSIC, ".mp3");
    }

    @Override
    public void initView() {
        // This runs first, so the path extra and the title are set before the picker's result
        // overwrites path.
        super.initView();
        EasyPhotos.createAlbum(this, false, false, new GlideEngine())
                .setCount(1)
                .setFileProviderAuthority("mei.camera.xinxigj.fileProvider")
                .setVideo(true)
                .onlyVideo()
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        path = photos.get(0).path;
                        binding.tvPath.setText(path);
                    }

                    @Override
                    public void onCancel() {
                        finish();
                    }
                });
    }

    @Override
    String[] args(String[] v) {
        return new String[]{"-vn"};
    }
}
