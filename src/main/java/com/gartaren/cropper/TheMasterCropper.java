/*
 * Shows a bitmap behind a crop rectangle, lets the user drag and pinch-zoom it, and cuts out the
 * part under the rectangle. insertBitmap only stores the bitmap and sets a flag. The next draw
 * with a nonzero size builds the rectangle if needed, fits the bitmap and asks for another draw,
 * which paints. Drags and zoom steps both change curBitmapPoint (the bitmap's top-left in view
 * pixels) and scale, clamp them so the bitmap keeps covering the rectangle, and rebuild
 * bitmapMatrix. getCroppedBitmap inverts that mapping.
 */
package main.java.com.gartaren.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class TheMasterCropper extends View implements View.OnTouchListener {

    private  Paint targetLinePaint;
    private Point curBitmapPoint;

    //applied scale to bitmap
    private float scale;

    //size of view
    private int w;
    private int h;

    /**
     * Zoom bounds used in onScale. minScale is replaced when a bitmap is fitted; maxScale stays 5.
     */
    private float maxScale;
    private float minScale;

    private Bitmap bitmap;
    private ScaleGestureDetector scaleGestureDetector;

    //size of bitmap
    private int bitmapW;
    private int bitmapH;
    private Point spaceToTouch;
    private Point moveInterval;
    /**
     * Last position of the first pointer. Each move shifts the bitmap by the distance from here,
     * so the bitmap follows the finger without jumping.
     */
    private Point oldTouchPoint;
    /**
     * Position and scale last applied to the matrix. curBitmapPointToMatrix compares against them
     * to skip unchanged rebuilds and to size each zoom step.
     */
    private Point oldBitPoint;
    private float oldScale;

    private int oldTouchCount;
    private float padding;

    private boolean scaleLimitNotConfigured;
    /**
     * Crop rectangle in view pixels, either given to the constructor or built from padding on the
     * first sized draw.
     */
    private Rect resultRect;
    private boolean resultRectCreated;

    private Matrix bitmapMatrix;
    private TheMasterCropperListener theMasterCropperListener;



    /**
     * Multiplies the scale by the detector's step factor and clamps it to minScale..maxScale.
     * Returning true makes the next factor relative to this step rather than accumulated.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            scale *= detector.getScaleFactor();
            scale = Math.max(minScale, Math.min(scale, maxScale));
            curBitmapPointToMatrix();
            return true;
        }
    }

    /**
     * The crop rectangle is inset by padding on every side and is only built on the first draw
     * with a size, so getCroppedBitmap needs that draw first.
     */
    public TheMasterCropper(Context context,float padding) {
        super(context);
        this.scale =1;
        this.w=0;
        this.h=0;
        this.maxScale=5;
        this.minScale=0.1f;
        this.oldScale=1;
        this.oldTouchCount =0;
        this.padding=0;
        this.padding=padding;
        this.scaleLimitNotConfigured=false;
        this.resultRectCreated=false;
        init(context);
    }

    public TheMasterCropper(Context context, Rect resultRect) {
        super(context);
        this.scale =1;
        this.w=0;
        this.h=0;
        this.maxScale=5;
        this.minScale=0.1f;
        this.oldScale=1;
        this.oldTouchCount =0;
        this.padding=0;
        this.scaleLimitNotConfigured=false;
        this.resultRect=resultRect;
        this.resultRectCreated=true;
        init(context);
    }



    /**
     * Padding is truncated to whole pixels. Example: padding 20.7 in a 500x400 view gives (20, 20,
     * 480, 380).
     */
    private Rect resultRectForPadding(int w, int h) {
        resultRectCreated=true;
        int intPadding=(int)padding;
        return new Rect(intPadding,intPadding,w-intPadding,h-intPadding);
    }
    /**
     * Registers this view as its own touch listener so touches reach onTouch, and creates the
     * points that later code updates with set.
     */
    private void init(Context context) {
        this.setOnTouchListener(this);
        this.curBitmapPoint = new Point(0, 0);
        this.spaceToTouch = new Point(0, 0);
        this.moveInterval = new Point(0, 0);

        this.oldTouchPoint = new Point(0, 0);

        this.scaleGestureDetector = new ScaleGestureDetector(context, new ScaleListener());

        this.bitmapMatrix = new Matrix();
        this.bitmapMatrix.postTranslate(0, 0);
        this.oldBitPoint = new Point(0, 0);

        this.targetLinePaint = new Paint();
        this.targetLinePaint.setStrokeWidth(3);
        this.targetLinePaint.setColor(Color.WHITE);

    }
    /**
     * Maps the rectangle into bitmap pixels by undoing the matrix: subtract the bitmap's corner,
     * then divide by scale. It then clamps the origin to zero and the size to the bitmap's edges.
     * Example: rect left 50, width 400, corner x -350, scale 1 give left 400 and width 400 in an
     * 800-wide bitmap. bitmapW and bitmapH are only read when the bitmap is fitted on draw.
     */
    public Bitmap getCroppedBitmap() {
        if (this.bitmap != null) {
            float leftF = (this.resultRect.left - this.curBitmapPoint.x) / this.scale;
            float topF = (this.resultRect.top - this.curBitmapPoint.y) / this.scale;
            int left = (int) leftF;
            int top = (int) topF;
            if (left < 0) left = 0;
            if (top < 0) top = 0;
            int w, h;
            w = (int) ((resultRect.right - resultRect.left) / this.scale);
            if (this.bitmapW < left + w) w = this.bitmapW - left;
            h = (int) ((resultRect.bottom - resultRect.top) / this.scale);
            if (this.bitmapH < top + h) h = this.bitmapH - top;

            return Bitmap.createBitmap(bitmap,
                    left, top,
                    w, h);
        } else {
            return null;
        }


}
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Size comes from the canvas, so checkLimit's right and bottom rules stay off until the
        // first draw.
        this.w = canvas.getWidth();
        this.h = canvas.getHeight();
        if (this.w>0 && this.h>0){
            if (!resultRectCreated) this.resultRect=resultRectForPadding(w,h);
            // Fitting and painting take two frames. This frame only fits the bitmap and asks for a
            // redraw, which then paints with the new matrix.
            if (scaleLimitNotConfigured) {
                if (this.bitmap != null) {
                    configureScaledLimit();
                    this.scaleLimitNotConfigured = false;
                }
                invalidate();
            } else {
                canvas.drawColor(Color.GRAY);
                if (this.bitmap != null) {
                    // The matrix scales about the origin and then translates to curBitmapPoint, so
                    // bitmap pixel p lands at corner + p * scale.
                    canvas.drawBitmap(bitmap, this.bitmapMatrix, null);
                }
                canvas.drawLine(resultRect.left, resultRect.top, resultRect.right, resultRect.top, this.targetLinePaint);
                canvas.drawLine(resultRect.right, resultRect.top, resultRect.right, resultRect.bottom, this.targetLinePaint);
                canvas.drawLine(resultRect.right, resultRect.bottom, resultRect.left, resultRect.bottom, this.targetLinePaint);
                canvas.drawLine(resultRect.left, resultRect.bottom, resultRect.left, resultRect.top, this.targetLinePaint);
            }
        }
    }

    /**
     * Clamps the corner after a zoom step with the same side rules as setCurBitmapPoint, but adds
     * no move.
     */
    private void setCurBitmapPointForScale() {
        int tempCurPointX = this.curBitmapPoint.x;
        int tempCurPointY = this.curBitmapPoint.y;

        if (!checkLimit(1, tempCurPointX)) {
            tempCurPointX = this.resultRect.left;
        }
        if (!checkLimit(2, tempCurPointY)) {
            tempCurPointY = this.resultRect.top;
        }
        if (!checkLimit(3, tempCurPointX)) {
            int scaledW = (int) (this.bitmapW * this.scale);
            tempCurPointX = this.resultRect.right - scaledW;
        }
        if (!checkLimit(4, tempCurPointY)) {
            int scaledH = (int) (this.bitmapH * this.scale);
            tempCurPointY = this.resultRect.bottom - scaledH;
        }
        this.curBitmapPoint.set(tempCurPointX, tempCurPointY);

    }

    /**
     * Adds the finger's move to the corner, then clamps it so the bitmap keeps covering the
     * rectangle.
     */
    private void setCurBitmapPoint() {
        int tempCurPointX = this.curBitmapPoint.x + moveInterval.x;
        int tempCurPointY = this.curBitmapPoint.y + moveInterval.y;

        // Left and top are checked before right and bottom, so when the scaled bitmap is smaller
        // than the rectangle the right and bottom positions win. Example: rect 50..450, scaled
        // width 800: x 100 becomes 50, x -400 becomes -350, and x 50 passes both.
        if (!checkLimit(1, tempCurPointX)) {
            tempCurPointX = this.resultRect.left;
        }
        if (!checkLimit(2, tempCurPointY)) {
            tempCurPointY = this.resultRect.top;
        }
        if (!checkLimit(3, tempCurPointX)) {
            int scaledW = (int) (this.bitmapW * this.scale);
            tempCurPointX = this.resultRect.right - scaledW;
        }
        if (!checkLimit(4, tempCurPointY)) {
            int scaledH = (int) (this.bitmapH * this.scale);
            tempCurPointY = this.resultRect.bottom - scaledH;
        }
        this.curBitmapPoint.set(tempCurPointX, tempCurPointY);
    }


    /**
     * The delta is measured from the previous move event, not the press, so each event moves the
     * bitmap only by the step since the last one.
     */
    private void moveTouchPoint(Point touchPoint) {
        int moveIntX = touchPoint.x - oldTouchPoint.x;
        int moveIntY = touchPoint.y - oldTouchPoint.y;
        this.moveInterval.set(moveIntX, moveIntY);
        setCurBitmapPoint();

        this.oldTouchPoint.set(touchPoint.x, touchPoint.y);
        curBitmapPointToMatrix();
    }

    /**
     * Anchors the finger position so the next move's delta starts here. It is called on press and
     * whenever the pointer count changes, so switching fingers does not make the bitmap jump.
     */
    private void setTouchPoint(Point touchPoint) {
        this.spaceToTouch.set(touchPoint.x - curBitmapPoint.x, touchPoint.y - this.curBitmapPoint.y);
        this.oldTouchPoint.set(touchPoint.x, touchPoint.y);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (theMasterCropperListener!=null)theMasterCropperListener.onTouch();
        int touchCount = event.getPointerCount();
        int touchX = (int) event.getX(0);
        int touchY = (int) event.getY(0);
        Point touchPoint = new Point(touchX, touchY);
        if (touchCount != oldTouchCount) {
            // pointer count changed: only re-anchor the touch, skip gesture handling
            setTouchPoint(touchPoint);
            oldTouchCount = touchCount;
            return true;
        } else {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Log.i("master", "ACTION_DOWN");
                setTouchPoint(touchPoint);
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                moveTouchPoint(touchPoint);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                Log.i("master", "ACTION_UP @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
            }
            if (event.getAction() == MotionEvent.ACTION_POINTER_UP) {

            }
        }

        // Events that reach here also feed the zoom detector, which calls ScaleListener.onScale
        // during a pinch.
        oldTouchCount = touchCount;
        scaleGestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Fits the rect width first. If that leaves the scaled height short of the rect, it fits the
     * height instead. Example: a 400x400 rect and an 800x400 bitmap give scale 0.5, then 1. The
     * fitted side starts at the rect's edge and the other side is centred on the rect.
     */
    private void bitmapToStartPosition() {
        int sqW = this.resultRect.right - this.resultRect.left;
        int sqH = this.resultRect.bottom - this.resultRect.top;

        this.scale = (float) sqW / (float) this.bitmapW;
        int scaledH = (int) (this.bitmapH * this.scale);
        this.curBitmapPoint.y = sqH / 2 - scaledH / 2 + this.resultRect.top;
        if (scaledH < sqH) {
            this.scale = (float) sqH / (float) this.bitmapH;
            int scaledW = (int) (this.bitmapW * this.scale);
            this.curBitmapPoint.x = sqW / 2 - scaledW / 2 + this.resultRect.left;
            this.curBitmapPoint.y = this.resultRect.top;
        }
    }

    /**
     * Fits a newly inserted bitmap. minScale becomes the larger of the rect-to-bitmap width and
     * height ratios, so zooming out never uncovers part of the rectangle. Example: a 400x400 rect
     * and an 800x400 bitmap give 0.5 and 1, so minScale is 1.
     */
    private void configureScaledLimit() {
        this.bitmapW = this.bitmap.getWidth();
        this.bitmapH = this.bitmap.getHeight();

        this.curBitmapPoint.x = resultRect.left;
        this.curBitmapPoint.y = resultRect.top;

        float wFloat = (float) (this.resultRect.right - this.resultRect.left) / (float) this.bitmapW;
        float hFloat = (float) (this.resultRect.bottom - this.resultRect.top) / (float) this.bitmapH;

        if (wFloat > hFloat) {
            this.minScale = wFloat;
        } else {
            this.minScale = hFloat;
        }
        bitmapToStartPosition();
        Log.i("scale", "my scale = " + this.scale);

        // A new fit is no zoom step, so the matrix takes the start position without the
        // zoom-centring shift.
        this.oldScale = this.scale;
        this.bitmapMatrix.setScale(this.scale, this.scale);
        this.bitmapMatrix.postTranslate(this.curBitmapPoint.x, this.curBitmapPoint.y);
        curBitmapPointToMatrix();
    }

    public void insertBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.scaleLimitNotConfigured = true;
        invalidate();
    }

    /**
     * On a zoom step the corner moves by half the bitmap's size times the scale change, which
     * keeps the bitmap's centre in place, and then the clamp runs. Example: 800 wide, scale 1 to
     * 1.1: the shift is 400 * -0.1 = -40 while the width grows by 80.
     */
    private void curBitmapPointToMatrix() {
        if ((this.oldBitPoint.x != this.curBitmapPoint.x) || (this.oldBitPoint.y != this.curBitmapPoint.y) || (this.oldScale != this.scale)) {

            if (this.oldScale != this.scale) {
                float scaleInterval = this.oldScale - this.scale;

                int scaledW = (int) (this.bitmapW / 2 * scaleInterval);
                int scaledH = (int) (this.bitmapH / 2 * scaleInterval);
                this.curBitmapPoint.set(this.curBitmapPoint.x + scaledW, this.curBitmapPoint.y + scaledH);
                setCurBitmapPointForScale();
            }

            this.oldBitPoint.set(this.curBitmapPoint.x, this.curBitmapPoint.y);
            this.oldScale = this.scale;

            this.bitmapMatrix.setScale(this.scale, this.scale);
            this.bitmapMatrix.postTranslate(this.curBitmapPoint.x, this.curBitmapPoint.y);
            invalidate();
            Log.i("curScale", "scale = " + this.scale);
        }
    }

    /**
     * Returns true when the bitmap, with its corner at this position, still covers that side of the
     * rect. Right and bottom always pass while the view has no size.
     */
    private boolean checkLimit(int side, int curPoint) {
        // Sides are numbered 1 left, 2 top, 3 right and 4 bottom; any other number passes.
        if (side == 1) {
            return curPoint > this.resultRect.left ? false : true;
        } else if (side == 2) {
            return curPoint > this.resultRect.top ? false : true;
        } else if (side == 3 && this.w > 0 && this.h > 0) {
            int scaledW = (int) (this.bitmapW * this.scale);
            return curPoint < this.resultRect.right - scaledW ? false : true;
        } else if (side == 4 && this.w > 0 && this.h > 0) {
            int scaledH = (int) (this.bitmapH * this.scale);
            return curPoint < this.resultRect.bottom - scaledH ? false : true;
        }
        return true;
    }

    public void setTheMasterCropperListener(TheMasterCropperListener theMasterCropperListener) {
        this.theMasterCropperListener = theMasterCropperListener;
    }
}
