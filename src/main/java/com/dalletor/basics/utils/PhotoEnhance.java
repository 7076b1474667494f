/*
 * Keeps three settings and a matrix for each. handleImage rebuilds just the matrix of the named
 * setting, keeps the other two from earlier calls, chains all three, and draws the untouched
 * original through the result into a new bitmap. A setter therefore changes nothing until
 * handleImage runs with that setting's type; any other type rebuilds nothing and only reapplies
 * the current matrices.
 */
package com.dalletor.basics.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * Brightness, saturation and contrast of one picture, each on 0-255 with 127 leaving it as it is.
 */
public class PhotoEnhance {
    private final Bitmap bitmap;
    private float brightness = 127;
    private float saturation = 127;
    private float contrast = 127;
    /**
     * Each matrix starts as the identity, so a setting that is never applied leaves the picture as
     * it is.
     */
    private final ColorMatrix brightnessMatrix = new ColorMatrix();
    private final ColorMatrix saturationMatrix = new ColorMatrix();
    private final ColorMatrix contrastMatrix = new ColorMatrix();

    public PhotoEnhance(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public float getBrightness() {
        return brightness;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public float getSaturation() {
        return saturation;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    public float getContrast() {
        return contrast;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    /** Rebuilds the matrix of type (0 saturation, 1 brightness, 2 contrast) and applies all three to the original. */
    public Bitmap handleImage(int type) {
        if (type == 0) {
            // 127 keeps the colours, 0 turns them grey, and 254 doubles the saturation.
            saturationMatrix.setSaturation(saturation / 127f);
        } else if (type == 1) {
            // Adds brightness minus 127 to red, green and blue: 200 adds 73, and 0 subtracts 127.
            float offset = brightness - 127;
            brightnessMatrix.set(new float[]{1, 0, 0, 0, offset, 0, 1, 0, 0, offset, 0, 0, 1, 0, offset, 0, 0, 0, 1, 0});
        } else if (type == 2) {
            float scale = contrast / 127f;
            // Stretches channels around 128: 254 gives scale 2 and offset -128, so 128 stays 128
            // and 192 becomes 256, while 0 turns every channel into 128.
            float offset = 128 * (1 - scale);
            contrastMatrix.set(new float[]{scale, 0, 0, 0, offset, 0, scale, 0, 0, offset, 0, 0, scale, 0, offset, 0, 0, 0, 1, 0});
        }
        ColorMatrix all = new ColorMatrix();
        all.postConcat(saturationMatrix);
        all.postConcat(brightnessMatrix);
        all.postConcat(contrastMatrix);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(all));
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }
}
