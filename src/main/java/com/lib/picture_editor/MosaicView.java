/*
 * Shows a bitmap and paints mosaic strokes over it with a brush whose shader is a pixelated copy
 * of the same bitmap. Strokes are kept as Paths in bitmap pixels: touches extend the newest path
 * and draw it straight into the edited bitmap. redraw rebuilds that bitmap from a fresh source
 * copy plus every stored path, which is how undo drops the last stroke. setSource has to come
 * first, as touches and undo use its shader and bitmap.
 */
package com.lib.picture_editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/** Shows a picture; dragging over it paints a mosaic of its own blocks. Strokes are kept in picture coordinates. */
public class MosaicView extends ImageView {
    private final List<Path> strokes = new ArrayList<>();
    private final Paint brush = new Paint();
    /**
     * Reused canvas that redraw points at the current edited bitmap, so touch drawing lands in the
     * bitmap on screen.
     */
    private final Canvas canvas = new Canvas();
    private Bitmap source, edited;
    private Runnable onStrokesChanged;

    public MosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        brush.setStyle(Paint.Style.STROKE);
        brush.setStrokeCap(Paint.Cap.ROUND);
        brush.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnStrokesChanged(Runnable listener) {
        onStrokesChanged = listener;
    }

    /** Shows bitmap; the brush paints blocks of a fortieth of its width, each of the colour at the block's centre. */
    public void setSource(Bitmap bitmap) {
        source = bitmap;
        // Blocks are a fortieth of the width but at least 4 px: a width of 1000 gives 25, and a
        // width of 100 gives 2, which is raised to 4.
        int w = bitmap.getWidth(), h = bitmap.getHeight(), block = Math.max(4, w / 40);
        Bitmap mosaic = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas blocks = new Canvas(mosaic);
        Paint paint = new Paint();
        for (int y = 0; y < h; y += block) {
            for (int x = 0; x < w; x += block) {
                // Samples each block's centre, clamped for partial blocks at the right and bottom
                // edges: with w 1010 and block 25, the last column starts at 1000 and samples x
                // 1009.
                paint.setColor(bitmap.getPixel(Math.min(x + block / 2, w - 1), Math.min(y + block / 2, h - 1)));
                blocks.drawRect(x, y, x + block, y + block, paint);
            }
        }
        brush.setShader(new BitmapShader(mosaic, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The stroke is four blocks wide, so 100 px for a 25 px block.
        brush.setStrokeWidth(block * 4);
        redraw();
    }

    public Bitmap getEdited() {
        return edited;
    }

    public boolean canUndo() {
        return !strokes.isEmpty();
    }

    public void undo() {
        strokes.remove(strokes.size() - 1);
        redraw();
    }

    private void redraw() {
        edited = source.copy(Bitmap.Config.ARGB_8888, true);
        canvas.setBitmap(edited);
        for (Path stroke : strokes) {
            canvas.drawPath(stroke, brush);
        }
        setImageBitmap(edited);
        onStrokesChanged.run();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] point = {event.getX(), event.getY()};
        Matrix toPicture = new Matrix();
        // Inverting the image matrix turns view coordinates into bitmap pixels, whatever scaling
        // the image view applies.
        getImageMatrix().invert(toPicture);
        toPicture.mapPoints(point);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            strokes.add(new Path());
            strokes.get(strokes.size() - 1).moveTo(point[0], point[1]);
            onStrokesChanged.run();
        }
        Path stroke = strokes.get(strokes.size() - 1);
        stroke.lineTo(point[0], point[1]);
        canvas.drawPath(stroke, brush);
        invalidate();
        return true;
    }
}
