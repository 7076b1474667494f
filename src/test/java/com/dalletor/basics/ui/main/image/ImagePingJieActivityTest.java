/*
 * Tests the collage screen in template mode (slots filled from the picker) and free mode (pictures
 * dragged on an editor view), plus a failed save and a refused storage permission. open() builds
 * the activity through setup(), and tap() clicks a view by id. save() taps the title-bar button,
 * requires the screen to finish, and decodes the last path from saved(). assertColor allows a
 * tolerance because saved pixels do not exactly match the source colours.
 */
package com.dalletor.basics.ui.main.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;


import com.dalletor.basics.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import mei.camera.xinxigj.R;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePingJieActivityTest extends AppTestCase {
    private ImagePingJieActivity activity;

    private void open() {
        // Camera is granted before setup(), so the screen is created with the permission already
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        activity = Robolectric.buildActivity(ImagePingJieActivity.class, new Intent(app, ImagePingJieActivity.class)).setup().get();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
    }

    /** Saves and returns the saved JPEG. */
    private Bitmap save() {
        tap(R.id.tv_title_right);
        assertTrue(activity.isFinishing());
        List<String> saved = saved();
        return BitmapFactory.decodeFile(saved.get(saved.size() - 1));
    }

    private static void assertColor(int expected, int actual) {
        // Sums the absolute channel differences, for example expected red (255,0,0) against
        // (240,10,5) gives 15+10+5 = 30, which passes the limit of 40.
        int diff = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(Integer.toHexString(actual), diff < 40);
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are 0 and meta state is 0; x and y are relative to the view
        // that receives the event.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void templateCollageIsSavedWithThePickedPictures() throws Exception {
        picture("a.png", 40, 40, Color.RED);
        picture("b.png", 40, 40, Color.BLUE);
        open();
        // Picks template two, then fills slot one with picture 0 and slot three with picture 1.
        tap(R.id.v_model_two);
        tap(R.id.item_pingjie_one);
        pick(activity, 0);
        tap(R.id.item_pingjie_three);
        pick(activity, 1);
        Bitmap saved = save();
        int w = saved.getWidth(), h = saved.getHeight();
        // Samples the middle of the left and right sixths of the saved image; the first picked
        // picture is expected on the left.
        assertColor(Color.RED, saved.getPixel(w / 6, h / 2));
        assertColor(Color.BLUE, saved.getPixel(w * 5 / 6, h / 2));
    }

    @Test
    public void freeCollageIsSavedWithoutFrame() throws Exception {
        picture("a.png", 40, 40, Color.RED);
        picture("b.png", 40, 40, Color.GREEN);
        picture("c.png", 40, 40, Color.BLUE);
        open();
        // Switches to free mode before choosing the model, so all three pictures go onto the
        // editor.
        tap(R.id.tv_three);
        tap(R.id.v_model_one);
        pick(activity, 0, 1, 2);
        View editor = activity.findViewById(R.id.image_editor);
        // half is a quarter of the editor's shorter side; for a 300x400 editor, x = 150, y = 200
        // and half = 75.
        float x = editor.getWidth() / 2f, y = editor.getHeight() / 2f, half = Math.min(x, y) / 2;
        // Two downs without an up, then a move by half downwards; the checks below expect red just
        // above the centre and green at one and a half times half below it.
        touch(editor, MotionEvent.ACTION_DOWN, x - half, y - half);
        touch(editor, MotionEvent.ACTION_DOWN, x, y);
        touch(editor, MotionEvent.ACTION_MOVE, x, y + half);
        Bitmap saved = save();
        assertColor(Color.RED, saved.getPixel((int) x, (int) (y - half / 2)));
        assertColor(Color.GREEN, saved.getPixel((int) x, (int) (y + half * 1.5f)));
        // A point left of the pictures is expected in the plain background colour, so no frame is
        // drawn around the free collage.
        assertColor(Color.rgb(153, 168, 125), saved.getPixel((int) (x - half - 8), (int) y - 8));
    }

    @Test
    public void failedSaveIsToldAndKeepsTheScreen() throws Exception {
        open();
        assertFailedSaveIsToldAndKeepsTheScreen(activity, R.id.tv_title_right);
    }

    @Test
    public void refusedStorageOpensNoPicker() {
        // Storage is refused before the screen opens, so tapping a slot leads to the permission
        // path rather than the picker.
        refuseStorage();
        open();
        tap(R.id.item_pingjie_one);
        refuseInSettings(activity);
        // No activity was started for a result, so no picker opened after the refusal in settings.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertFalse(activity.isFinishing());
    }
}
