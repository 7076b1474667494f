/*
 * Tests the picture-beauty screen and the PhotoEnhance filter under Robolectric. The first test
 * moves the seek bar in two modes, saves, and checks the decoded pixel. The second passes the
 * screen to the shared failed-save check. The third calls PhotoEnhance directly on a 4x4 bitmap
 * filled with COLOR, without any screen.
 */
package com.dalletor.basics.ui.main.image;

import static org.junit.Assert.*;

import android.graphics.*;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.dalletor.basics.AppTestCase;
import com.dalletor.basics.utils.PhotoEnhance;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import mei.camera.xinxigj.R;

/**
 * NATIVE graphics mode gives real pixel storage, so getPixel returns the colours the filters
 * actually produced.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageBeautyActivityTest extends AppTestCase {
    private static final int COLOR = Color.rgb(100, 150, 50);

    @Test
    public void brightenedGreyPictureIsSaved() throws Exception {
        // Work scheduled on Schedulers.single() now runs on the calling thread, so each
        // onStopTrackingTouch has finished before the next assertion; reset() below removes the
        // hook.
        RxJavaPlugins.setSingleSchedulerHandler(s -> Schedulers.trampoline());
        ImageBeautyActivity.goImageBeautyActivity(host(), picture("b.png", 40, 40, COLOR).getPath());
        ImageBeautyActivity a = startNext(ImageBeautyActivity.class);
        SeekBar bar = a.findViewById(R.id.seekbar);
        assertEquals(127, bar.getProgress());
        bar.setProgress(220);
        a.onStopTrackingTouch(bar);
        ((RadioButton) a.findViewById(R.id.radiobutton_three)).setChecked(true);
        // Checking the third radio button is expected to put the bar back to its middle value, so
        // a setting from one mode does not start another.
        assertEquals(127, bar.getProgress());
        bar.setProgress(0);
        a.onStopTrackingTouch(bar);
        RxJavaPlugins.reset();
        idle();
        a.findViewById(R.id.tv_title_right).performClick();
        int px = BitmapFactory.decodeFile(saved().get(0)).getPixel(5, 5);
        // The two settings are expected to combine: a grey pixel (channels within 3 of each other)
        // that is also bright (red over 200).
        assertEquals(Color.red(px), Color.green(px), 3);
        assertEquals(Color.red(px), Color.blue(px), 3);
        assertTrue(Color.red(px) > 200);
        assertTrue(a.isFinishing());
    }

    @Test
    public void failedSaveIsToldAndKeepsTheScreen() throws Exception {
        ImageBeautyActivity.goImageBeautyActivity(host(), picture("b.png", 40, 40, COLOR).getPath());
        ImageBeautyActivity a = startNext(ImageBeautyActivity.class);
        assertFailedSaveIsToldAndKeepsTheScreen(a, R.id.tv_title_right);
    }

    @Test
    public void photoEnhanceRules() {
        Bitmap b = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        b.eraseColor(COLOR);
        PhotoEnhance e = new PhotoEnhance(b);
        // With default settings each of the three passes must leave COLOR unchanged, so the
        // defaults are neutral.
        e.handleImage(0);
        e.handleImage(1);
        assertEquals(COLOR, e.handleImage(2).getPixel(0, 0));
        e.setBrightness(60);
        // Brightness 60 lies below the default, so green drops from 150 to under 100.
        assertTrue(Color.green(e.handleImage(1).getPixel(0, 0)) < 100);
        // A fresh instance keeps the brightness change out of the contrast check.
        e = new PhotoEnhance(b);
        e.setContrast(255);
        int strong = e.handleImage(2).getPixel(0, 0);
        // Full contrast pushes channels away from the middle: red 100 falls under 90 and green 150
        // rises above 160.
        assertTrue(Color.red(strong) < 90 && Color.green(strong) > 160);
        // Contrast stays at 255 on this instance, yet zero saturation must still give equal
        // channels within 1.
        e.setSaturation(0);
        int grey = e.handleImage(0).getPixel(0, 0);
        assertEquals(Color.red(grey), Color.green(grey), 1);
        assertEquals(Color.red(grey), Color.blue(grey), 1);
    }
}
