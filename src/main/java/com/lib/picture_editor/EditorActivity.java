/*
 * Loads the picture whose content Uri comes in the InputUri extra into the mosaic view, and wires
 * undo, cancel and save around it; the undo icon follows the view's stroke-change callback.
 */
package com.lib.picture_editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.IOException;
import java.io.InputStream;

import mei.camera.xinxigj.R;

/** Picture editor: paints a mosaic over what the user drags across (e.g. a watermark), with undo, cancel and save. */
public class EditorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pe_activity_editor);
        MosaicView mosaic = findViewById(R.id.pe_mosaic);
        ImageView undo = findViewById(R.id.pe_undo);
        // Registered before setSource because setSource redraws and runs this callback at once,
        // which also sets the first icon.
        mosaic.setOnStrokesChanged(() -> undo.setImageResource(mosaic.canUndo() ? R.mipmap.pe_ic_undo : R.mipmap.pe_ic_undo_disable));
        Uri uri = getIntent().getParcelableExtra("com.lib.picture_editor.InputUri");
        // The stream is closed by try-with-resources; if it cannot be read, a toast is shown and
        // the screen finishes before any button is wired.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            mosaic.setSource(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            ToastUtils.showShort("图片打开失败");
            finish();
            return;
        }
        undo.setOnClickListener(v -> {
            if (mosaic.canUndo()) {
                mosaic.undo();
            }
        });
        findViewById(R.id.pe_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.pe_save).setOnClickListener(v -> {
            // save2Album returns null on failure; the editor then stays open with its strokes, so
            // saving can be tried again.
            if (ImageUtils.save2Album(mosaic.getEdited(), Bitmap.CompressFormat.PNG) == null) {
                ToastUtils.showShort("保存失败");
                return;
            }
            ToastUtils.showShort("图片已保存到相册");
            finish();
        });
    }
}
