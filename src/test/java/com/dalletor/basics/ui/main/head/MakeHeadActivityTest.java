/*
 * Robolectric tests of the avatar screen. A picture from the album or the camera must fill iv_head
 * as a square, and a grid tap sets an overlay. Save writes the composed image to the saved list
 * and closes the screen, while failures only toast.
 */
package com.dalletor.basics.ui.main.head;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalletor.basics.AppTestCase;


import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;


import mei.camera.xinxigj.R;

/**
 * Native graphics mode makes bitmaps hold real pixels, so getPixel checks on shown and saved
 * pictures mean something.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MakeHeadActivityTest extends AppTestCase {
    private final MakeHeadActivity a = Robolectric.setupActivity(MakeHeadActivity.class);

    /** What iv_head shows once Glide is done. */
    private Bitmap head() throws InterruptedException {
        ImageView view = a.findViewById(R.id.iv_head);
        // Glide loads off the main thread, so this polls up to 300 times at 10 ms, about 3 s,
        // idling the main looper each time.
        for (int i = 0; i < 300 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        // Once a picture is shown, tv_center is expected to be gone.
        assertEquals(View.GONE, a.findViewById(R.id.tv_center).getVisibility());
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void albumPickOverlayAndSave() throws Exception {
        // A wide 1200 x 800 red picture must still show as a square head.
        picture("p.png", 1200, 800, Color.RED);
        a.findViewById(R.id.iv_photo).performClick();
        pick(a, 0);
        Bitmap shown = head();
        assertEquals(shown.getWidth(), shown.getHeight());
        assertEquals(Color.RED, shown.getPixel(1, 1));
        RecyclerView grid = a.findViewById(R.id.rv_head);
        // The fourth grid item sets iv_head04 as the overlay.
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        idle();
        ImageView top = a.findViewById(R.id.iv_head_top);
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(R.mipmap.iv_head04, shadowOf(top.getDrawable()).getCreatedFromResId());
        a.findViewById(R.id.iv_head_save).performClick();
        Bitmap saved = BitmapFactory.decodeFile(saved().get(0));
        // The saved picture is 200 px wide and red at a corner and at the centre, while the
        // overlay changes the pixel at (100, 10).
        assertEquals(200, saved.getWidth());
        assertEquals(Color.RED, saved.getPixel(1, 1));
        assertEquals(Color.RED, saved.getPixel(100, 100));
        assertNotEquals(Color.RED, saved.getPixel(100, 10));
        assertTrue(a.isFinishing());
    }

    @Test
    public void failedSaveIsToldAndKeepsTheScreen() throws Exception {
        picture("p.png", 120, 80, Color.RED);
        a.findViewById(R.id.iv_photo).performClick();
        pick(a, 0);
        head();
        // blockAlbum puts a plain file where the album folder goes, so the save fails after a
        // picture was picked.
        blockAlbum();
        a.findViewById(R.id.iv_head_save).performClick();
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        assertTrue(saved().isEmpty());
        assertFalse(a.isFinishing());
    }

    @Test
    public void saveWithoutPickOnlyToasts() {
        a.findViewById(R.id.iv_head_save).performClick();
        // Saving with no picture only shows a toast and stores nothing.
        assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast());
        assertTrue(saved().isEmpty());
    }

    @Test
    public void cameraPictureFillsTheHead() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        a.findViewById(R.id.iv_cramaer).performClick();
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // Writes a 60 x 40 blue PNG to the output Uri given in the camera intent, as a camera
        // would.
        photo.compress(Bitmap.CompressFormat.PNG, 100, app.getContentResolver().openOutputStream(r.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, null);
        assertEquals(Color.BLUE, head().getPixel(1, 1));
    }
}
