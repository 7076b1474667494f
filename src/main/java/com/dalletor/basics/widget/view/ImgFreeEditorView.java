/*
 * Keeps a list of pictures, each with a centre and a scale, plus the selected picture and whether
 * the current gesture scales it. onDraw paints the pictures in list order and frames the
 * selection. On touch-down, onTouchEvent picks, deletes or starts scaling, and each move is
 * applied against the previous touch point. Pictures must be added after layout, since their size
 * and place come from the view's width and height.
 */
package com.dalletor.basics.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import mei.camera.xinxigj.R;

/**
 * Free collage: pictures over the view's background. Dragging a picture moves it; the selected one
 * is framed, with a delete handle at its top left corner and a scale handle at its bottom right.
 */
public class ImgFreeEditorView extends View {
    private final List<Item> items = new ArrayList<>();
    private final Bitmap deleteHandle = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_handle_delete);
    private final Bitmap scaleHandle = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_handle_scale);
    private final Paint frame = new Paint();
    private Item selected;
    private boolean scaling;
    private float lastX, lastY;

    private static class Item {
        final Bitmap bitmap;
        /**
         * x and y are the picture's centre in view pixels, and scale multiplies its bitmap size.
         */
        float x, y, scale;

        Item(Bitmap bitmap, float x, float y, float scale) {
            this.bitmap = bitmap;
            this.x = x;
            this.y = y;
            this.scale = scale;
        }

        RectF rect() {
            // A 400 by 200 bitmap at scale 0.5, centred at 300,300, spans 200 to 400 across and
            // 250 to 350 down.
            float w = bitmap.getWidth() * scale / 2, h = bitmap.getHeight() * scale / 2;
            return new RectF(x - w, y - h, x + w, y + h);
        }
    }

    public ImgFreeEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        frame.setColor(Color.WHITE);
    }

    /** Adds a picture in the middle, its longer side half the view's shorter side, and selects it. */
    public void addImage(Bitmap bitmap) {
        // A 4000 by 3000 bitmap in a 1080 by 1920 view gets 1080 / 2 / 4000 = 0.135, so its long
        // side is 540 pixels.
        float scale = Math.min(getWidth(), getHeight()) / 2f / Math.max(bitmap.getWidth(), bitmap.getHeight());
        selected = new Item(bitmap, getWidth() / 2f, getHeight() / 2f, scale);
        items.add(selected);
        invalidate();
    }

    /** Deselects, so no frame or handle is drawn. */
    public void clearSelection() {
        selected = null;
        invalidate();
    }

    /** Removes all pictures. */
    public void removeAllImages() {
        items.clear();
        clearSelection();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Item item : items) {
            // Later pictures are drawn over earlier ones, so the end of the list is the top.
            canvas.drawBitmap(item.bitmap, null, item.rect(), null);
        }
        if (selected != null) {
            RectF r = selected.rect();
            canvas.drawRect(r, frame);
            // Each handle is centred on its corner of the framed rectangle.
            canvas.drawBitmap(deleteHandle, r.left - deleteHandle.getWidth() / 2f, r.top - deleteHandle.getHeight() / 2f, null);
            canvas.drawBitmap(scaleHandle, r.right - scaleHandle.getWidth() / 2f, r.bottom - scaleHandle.getHeight() / 2f, null);
        }
    }

    private boolean onHandle(Bitmap handle, float x, float y, float hx, float hy) {
        // A touch counts when it lies inside the handle's own size, centred at hx, hy.
        return Math.abs(x - hx) <= handle.getWidth() / 2f && Math.abs(y - hy) <= handle.getHeight() / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            RectF r = selected == null ? null : selected.rect();
            // Scaling is decided before deletion, but when both handles are under the finger, the
            // delete check still removes the picture.
            scaling = r != null && onHandle(scaleHandle, x, y, r.right, r.bottom);
            if (r != null && onHandle(deleteHandle, x, y, r.left, r.top)) {
                items.remove(selected);
                selected = null;
            } else if (!scaling) {
                selected = null;
                // The loop keeps the last hit, which is the topmost picture drawn; a touch on
                // empty space leaves nothing selected.
                for (Item item : items) {
                    if (item.rect().contains(x, y)) {
                        selected = item;
                    }
                }
            }
            invalidate();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && selected != null) {
            if (scaling) {
                // Scale changes by the ratio of the finger's distances from the centre: moving
                // from 100 to 150 pixels away multiplies it by 1.5.
                selected.scale *= Math.hypot(x - selected.x, y - selected.y) / Math.hypot(lastX - selected.x, lastY - selected.y);
            } else {
                selected.x += x - lastX;
                selected.y += y - lastY;
            }
            invalidate();
        }
        // These are stored on every event, so the first move is measured from the touch-down
        // point.
        lastX = x;
        lastY = y;
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }
}
