/*
 * Subclasses pass a title, a public folder, an output extension and up to four field hints through
 * the constructor, and turn the typed values into ffmpeg arguments through args. initView shows
 * one field per hint, and the case button only when castType is non-zero. Tapping the right title
 * text calls run, which checks the fields, builds the command and hands it to RxFFmpeg inside a
 * Completable. The outcome is handled on the main thread, where the new files are listed and
 * scanned.
 */
package com.dalletor.basics.ui.main.video;

import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dalletor.basics.databinding.ActivityVideoToolBinding;
import com.dalletor.basics.ui.main.image.ShowCastActivity;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mei.camera.xinxigj.R;

/**
 * One video tool on the file of extra "path": shows a field for each value the tool needs; 保存
 * runs ffmpeg on an io thread into a public folder, scans the result, toasts it and closes. An
 * ffmpeg error is toasted and the screen stays.
 */
public abstract class VideoToolActivity extends BaseActivity<ActivityVideoToolBinding, BasePresenter> {
    private final String title;
    private final String folder;
    private final String ext;
    private final String[] hints;
    /** ShowCastActivity type of the 案例 button; 0 hides the button. */
    protected int castType;
    /**
     * Starts as the path extra, but a subclass may replace it before a run.
     */
    protected String path;
    /**
     * The four EditTexts in order; only the first hints.length of them are shown and read.
     */
    private EditText[] fields;

    VideoToolActivity(String title, String folder, String ext, String... hints) {
        this.title = title;
        this.folder = folder;
        this.ext = ext;
        this.hints = hints;
    }

    /** ffmpeg arguments between the input and the output file, made from the typed values. */
    abstract String[] args(String[] values);

    /** End of the output file name. */
    String ext() {
        return ext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_video_tool);
    }

    @Override
    public void initView() {
        path = getIntent().getStringExtra("path");
        binding.tvTitle.setText(title);
        binding.tvPath.setText(path);
        fields = new EditText[]{binding.etOne, binding.etTwo, binding.etThree, binding.etFour};
        // Hints map to fields by position, so a tool can ask for at most four values; a fifth hint
        // would index past the array.
        for (int i = 0; i < hints.length; i++) {
            fields[i].setHint(hints[i]);
            fields[i].setVisibility(View.VISIBLE);
        }
        binding.btCase.setVisibility(castType == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.iv_left_back) {
            onBackPressed();
        } else if (view.getId() == R.id.bt_case) {
            ShowCastActivity.goShowCastActivity(this, castType);
        } else if (view.getId() == R.id.tv_title_right) {
            run();
        }
    }

    private void run() {
        String[] values = new String[hints.length];
        // values[i] is the trimmed text of field i, so args sees the values in hint order.
        for (int i = 0; i < values.length; i++) {
            values[i] = fields[i].getText().toString().trim();
            // The first empty field stops the run with a toast naming its hint, and nothing is
            // started.
            if (values[i].isEmpty()) {
                Toast.makeText(this, "请输入" + hints[i], Toast.LENGTH_SHORT).show();
                return;
            }
        }
        File dir = Environment.getExternalStoragePublicDirectory(folder);
        // mkdirs just returns false when the folder already exists.
        dir.mkdirs();
        // Frames make several files, all starting with this name.
        String name = "VT_" + System.currentTimeMillis();
        // The command reads ffmpeg -i path, then the tool's arguments, then the output; for the
        // clip tool with 5 and 10 that is ffmpeg -i path -ss 5 -to 10 Movies/VT_<millis>.mp4.
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-i", path));
        command.addAll(Arrays.asList(args(values)));
        command.add(new File(dir, name + ext()).getPath());
        Completable.create(emitter -> RxFFmpegInvoke.getInstance().runCommand(command.toArray(new String[0]), new RxFFmpegInvoke.IFFmpegListener() {
            @Override
            public void onFinish() {
                emitter.onComplete();
            }

            @Override
            public void onError(String message) {
                emitter.onError(new Exception(message));
            }
        })).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> {
            // Listing by the name prefix collects every file this run wrote, such as
            // VT_<millis>_001.jpg and onward for frames, so all of them reach the media scanner.
            List<String> made = new ArrayList<>();
            for (File file : dir.listFiles((d, n) -> n.startsWith(name))) {
                made.add(file.getPath());
            }
            MediaScannerConnection.scanFile(this, made.toArray(new String[0]), null, null);
            Toast.makeText(this, "已保存到" + dir.getPath(), Toast.LENGTH_SHORT).show();
            finish();
        }, error -> Toast.makeText(this, error.getMessage(), Toast.LENGTH_LONG).show());
    }
}
