/*
 * Shows one collage slot as a centre-cropped picture on a fixed background colour; while no
 * drawable is set, onDraw also strokes a plus sign over the slot's centre after the normal image
 * drawing.
 */
package com.dalletor.basics.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** One picture slot of a collage: the picture cropped to the slot, or a "+" while it is empty. */
public class ImgPingJieItemView extends AppCompatImageView {
    private final Paint plus = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ImgPingJieItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        setBackgroundColor(0xFFE0E0E0);
        plus.setColor(0xFF757575);
        plus.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() == null) {
            // Each arm reaches a third of the smaller half-size from the centre: a 300 x 200 view
            // gives x 150, y 100 and r 33.3, so both bars are about 67 px long.
            float x = getWidth() / 2f, y = getHeight() / 2f, r = Math.min(x, y) / 3;
            canvas.drawLine(x - r, y, x + r, y, plus);
            canvas.drawLine(x, y - r, x, y + r, plus);
        }
    }
}
