/*
 * Tests the mosaic editor on a 200x200 gradient whose red is the column, green the row and blue 9,
 * so neighbouring pixels differ. open() saves the gradient as a PNG, registers it with
 * MediaStoreProvider, and passes the returned content Uri as the input extra. drag() sends down,
 * move and up along the view's middle row. The tests check that only the stroke is pixelated and
 * saved, that undo removes strokes newest first, and that a failed save or a cancel saves nothing.
 */
package com.lib.picture_editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.*;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.blankj.utilcode.util.ImageUtils;
import com.dalletor.basics.AppTestCase;
import com.dalletor.host.MediaStoreProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import mei.camera.xinxigj.R;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorActivityTest extends AppTestCase {
    private final Bitmap src = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
    private EditorActivity activity;
    private MosaicView view;

    /** Opens a 200x200 gradient; it fills the view's width, 1.6 view px per picture px. */
    private void open() {
        // i % 200 is the column and i / 200 the row; for example i = 20100 sets pixel (100,100) to
        // rgb(100,100,9).
        for (int i = 0; i < 40000; i++) src.setPixel(i % 200, i / 200, Color.rgb(i % 200, i / 200, 9));
        File file = new File(app.getFilesDir(), "s.png");
        ImageUtils.save(src, file, Bitmap.CompressFormat.PNG);
        // add returns a content Uri whose id is the file's position in the provider's list.
        Intent intent = new Intent(app, EditorActivity.class).putExtra("com.lib.picture_editor.InputUri", MediaStoreProvider.add(file));
        activity = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        view = activity.findViewById(R.id.pe_mosaic);
    }

    /** Drags along picture row 100 from view x1 to x2. */
    private void drag(float x1, float x2) {
        float y = view.getHeight() / 2f;
        // Action codes 0, 2 and 1 are ACTION_DOWN, ACTION_MOVE and ACTION_UP; the down is at x1,
        // the move and up at x2.
        for (int a : new int[]{0, 2, 1}) { // down, move, up
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, a == 0 ? x1 : x2, y, 0));
        }
    }

    private int undoIcon() {
        return shadowOf(((ImageView) activity.findViewById(R.id.pe_undo)).getDrawable()).getCreatedFromResId();
    }

    private static File album() {
        return new File(android.os.Environment.getExternalStorageDirectory(), "DCIM");
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void dragPixelatesOnlyTheStrokeAndSaves() {
        open();
        // At 1.6 view px per picture px, view x 80..240 covers picture x 50..150 on row 100.
        drag(80, 240);
        tap(R.id.pe_save);
        assertTrue(activity.isFinishing());
        // The saved picture is read from DCIM/mei.camera.xinxigj.
        Bitmap out = BitmapFactory.decodeFile(new File(album(), "mei.camera.xinxigj").listFiles()[0].getPath());
        // block 100..104 takes the colour of its centre 102
        assertEquals(src.getPixel(102, 102), out.getPixel(100, 100));
        assertEquals(src.getPixel(102, 102), out.getPixel(104, 104));
        // Block centre (102,102) has colour rgb(102,102,9), unlike the source (100,100,9), so the
        // pixel really changed.
        assertNotEquals(src.getPixel(100, 100), out.getPixel(100, 100));
        // Pixel (7,7) lies far from the stroke and keeps its source colour.
        assertEquals(src.getPixel(7, 7), out.getPixel(7, 7));
    }

    @Test
    public void failedSaveIsToldAndKeepsTheScreen() throws Exception {
        open();
        assertFailedSaveIsToldAndKeepsTheScreen(activity, R.id.pe_save);
    }

    @Test
    public void undoRemovesTheLastStrokeAndCancelSavesNothing() {
        open();
        // With no strokes yet, undo shows its disabled icon.
        assertEquals(R.mipmap.pe_ic_undo_disable, undoIcon());
        // View 16..48 maps to picture x 10..30, and 144..240 maps to 90..150.
        drag(16, 48);
        drag(144, 240);
        assertEquals(R.mipmap.pe_ic_undo, undoIcon());
        tap(R.id.pe_undo);
        // The first undo removes only the newer stroke, so (100,100) is restored and (20,100)
        // stays pixelated.
        assertEquals(src.getPixel(100, 100), view.getEdited().getPixel(100, 100));
        assertNotEquals(src.getPixel(20, 100), view.getEdited().getPixel(20, 100));
        assertEquals(R.mipmap.pe_ic_undo, undoIcon());
        tap(R.id.pe_undo);
        assertEquals(src.getPixel(20, 100), view.getEdited().getPixel(20, 100));
        assertEquals(R.mipmap.pe_ic_undo_disable, undoIcon());
        tap(R.id.pe_cancel);
        assertTrue(activity.isFinishing());
        // Cancelling never creates DCIM at all.
        assertFalse(album().exists());
    }
}
