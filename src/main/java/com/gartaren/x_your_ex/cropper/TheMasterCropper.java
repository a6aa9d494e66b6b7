/*
 * Lets the user drag and pinch-zoom a bitmap behind a fixed crop rectangle, then cuts out the part
 * under it. insertBitmap only flags the bitmap; the next onDraw fits it to the rectangle and sets
 * the minimum scale, and only the draw after that paints it. Touches move curBitmapPoint, the
 * scaled bitmap's top-left in view pixels, and change scale. Both are clamped, and
 * curBitmapPointToMatrix turns them into the drawing matrix. getCroppedBitmap maps the rectangle
 * back through that position and scale into bitmap pixels. Touch progress is reported to an
 * optional layout and an optional listener.
 */
package com.gartaren.x_your_ex.cropper;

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

    private TheMasterCropperListener theMasterCropperListener;

    private float scale = 1f;
    private float maxScale = 5f;
    private float minScale = 0.1f;
    private ScaleGestureDetector scaleGestureDetector;
    private Matrix bitmapMatrix;
    private Point curBitmapPoint;
    private Point oldBitPoint, oldTouchPoint, moveInterval;
    private Bitmap bitmap;
    private float oldScale = 1f;
    private Rect resultRect;
    private Point spaceToTouch;
    private Paint targetLinePaint;
    /**
     * A mode of 3 draws the frame as a circle; any other value draws a rectangle.
     */
    private int mode, oldTouchCount=1;
    private TheMasterCropperLayout theMasterCropperLayout;
    /**
     * Canvas size from the last onDraw; the right and bottom limits are only enforced once both
     * are positive.
     */
    private int w=0, h=0;
    private int bitmapW, bitmapH;
    private float padding = 0f;
    private boolean scaleLimitNotConfigured = false;
    /**
     * While false, onDraw derives the rectangle from padding at the current canvas size.
     */
    private boolean resultRectCreated = false;

    public TheMasterCropper(Context context, float padding) {
        super(context);
        this.padding = padding;
        init(context);
    }

    public TheMasterCropper(Context context, Rect frameRect, int maskMode, TheMasterCropperLayout l) {
        super(context);
        theMasterCropperLayout = l;
        mode = maskMode;
        resultRect = frameRect;
        resultRectCreated = true;
        init(context);
    }


    /**
     * Insets the whole view by padding on every side: padding 20 on a 400x300 view gives
     * (20,20,380,280). Marking the rect as created keeps later draws from rebuilding it.
     */
    private Rect resultRectForPadding(int w, int h) {
        resultRectCreated = true;
        int pad = (int) padding;
        return new Rect(pad, pad, w - pad, h - pad);
    }

    private void init(Context context){
        this.setOnTouchListener(this);
        curBitmapPoint = new Point(0, 0);
        spaceToTouch = new Point(0, 0);
        moveInterval = new Point(0, 0);
        oldTouchPoint = new Point(0, 0);
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleListener());
        bitmapMatrix = new Matrix();
        bitmapMatrix.postTranslate(0,0);
        oldBitPoint = new Point(0, 0);

        targetLinePaint = new Paint();
        targetLinePaint.setStrokeWidth(3);
        targetLinePaint.setColor(Color.WHITE);
        targetLinePaint.setStyle(Paint.Style.STROKE);
    }

    // result rect at bitmap
    public Bitmap getCroppedBitmap(){
        if(bitmap==null) return null;

        // Offset from the bitmap's corner, divided by scale, gives bitmap pixels: rect left 50,
        // bitmap x -150, scale 0.5 give (50+150)/0.5 = 400.
        float l = (resultRect.left - curBitmapPoint.x)/scale;
        float t = (resultRect.top - curBitmapPoint.y)/scale;

        int left = (int)l;
        int top = (int)t;

        if(left<0) left = 0;
        if(top<0) top = 0;

        int w1 = (int) ((resultRect.right-resultRect.left)/scale);
        // Clips the width at the bitmap's right edge: bitmapW 1000, left 400 and w1 700 give 600.
        // The local w and h shadow the canvas-size fields.
        int w = (bitmapW<left+w1) ? bitmapW-left : w1;

        int h1 = (int) ((resultRect.bottom-resultRect.top)/scale);
        int h = (bitmapH<top+h1) ? bitmapH-top : h1;


        return Bitmap.createBitmap(bitmap, left, top, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        w = canvas.getWidth();
        h = canvas.getHeight();

        if(w<=0 || h<=0) return;

        if(!resultRectCreated) resultRect = resultRectForPadding(w, h);

        // After an insert, this pass only configures scale and position and requests another draw,
        // so nothing is painted this time. If a null bitmap was inserted, it keeps requesting
        // redraws.
        if(scaleLimitNotConfigured) {
            if(bitmap!=null){
                configureScaledLimit();
                scaleLimitNotConfigured = false;
            }
            invalidate();
            return;
        }

        if(bitmap!=null) {
            canvas.drawBitmap(bitmap, bitmapMatrix, null);
        }

        // targetLine
        if(mode!=3){
            canvas.drawLine(resultRect.left, resultRect.top, resultRect.right, resultRect.top, targetLinePaint);
            canvas.drawLine(resultRect.right, resultRect.top, resultRect.right, resultRect.bottom, targetLinePaint);
            canvas.drawLine(resultRect.right, resultRect.bottom, resultRect.left, resultRect.bottom, targetLinePaint);
            canvas.drawLine(resultRect.left, resultRect.bottom, resultRect.left, resultRect.top, targetLinePaint);
        } else {
            // A circle centred in the rect with a radius of half its width.
            canvas.drawCircle((resultRect.left+(resultRect.right-resultRect.left)/2), (resultRect.top+(resultRect.bottom-resultRect.top)/2), (resultRect.right-resultRect.left)/2, targetLinePaint);
        }

    }



    /**
     * Applies the same clamps as setCurBitmapPoint, but to the current position without adding a
     * drag delta; it runs after a zoom shift.
     */
    private void setCurBitmapPointForScale(){
        int x = curBitmapPoint.x;
        int y = curBitmapPoint.y;
        boolean bl;

        bl = checkLimit(1, x);
        if(!bl) x = resultRect.left;

        bl = checkLimit(2, y);
        if(!bl) y = resultRect.top;

        bl = checkLimit(3, x);
        if(!bl) {
            int bw = (int)(bitmapW*scale);
            x = resultRect.right - bw;
        }

        bl = checkLimit(4, y);
        if(!bl) {
            int bh = (int)(bitmapH*scale);
            y = resultRect.bottom - bh;
        }


        curBitmapPoint.set(x, y);
    }

    private void setCurBitmapPoint() {
        int x = curBitmapPoint.x + moveInterval.x;
        int y = curBitmapPoint.y + moveInterval.y;
        boolean bl;

        // Left and top are checked before right and bottom, so when the scaled bitmap is smaller
        // than the rect, the right and bottom alignment wins. Example: rect left 50 and x 70 give
        // x 50, so no gap opens on the left.
        bl = checkLimit(1, x);
        if(!bl) x = resultRect.left;

        bl = checkLimit(2, y);
        if(!bl) y = resultRect.top;

        // Rect right 350, bitmapW 1000, scale 0.5 give bw 500 and a bound of -150; an x of -200
        // becomes -150.
        bl = checkLimit(3, x);
        if(!bl) {
            int bw = (int)(bitmapW*scale);
            x = resultRect.right - bw;
        }

        bl = checkLimit(4, y);
        if(!bl) {
            int bh = (int)(bitmapH*scale);
            y = resultRect.bottom - bh;
        }


        curBitmapPoint.set(x, y);
    }

    /**
     * Moves by the delta since the last touch point, then stores the current point so the next
     * move is relative to it.
     */
    private void moveTouchPoint(Point curTouchPoint){
        moveInterval.set(curTouchPoint.x - oldTouchPoint.x, curTouchPoint.y - oldTouchPoint.y);
        setCurBitmapPoint();
        oldTouchPoint.set(curTouchPoint.x, curTouchPoint.y);
        curBitmapPointToMatrix();
    }

    /**
     * Re-anchors the drag here so that the next move applies only the motion after this point.
     */
    private void setTouchPoint(Point touchPt){
        spaceToTouch.set(touchPt.x - curBitmapPoint.x, touchPt.y - curBitmapPoint.y);
        oldTouchPoint.set(touchPt.x, touchPt.y);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if(theMasterCropperLayout!=null){
            theMasterCropperLayout.cropperTouched();
        }

        if(theMasterCropperListener!=null){
            theMasterCropperListener.onTouch();
        }

        int touchedFingerCount = event.getPointerCount();
        // Only the first pointer's position drives the drag.
        int xPos = (int)event.getX(0);
        int yPos = (int)event.getY(0);

        // A change in finger count re-anchors and returns, so the jump between fingers is not
        // applied as a drag. That event also skips the scale detector. oldTouchCount starts at 1,
        // so the very first ACTION_DOWN is handled like any later one.
        if (touchedFingerCount!=oldTouchCount){
            setTouchPoint(new Point(xPos, yPos));
            oldTouchCount = touchedFingerCount;
            return true;
        }

        oldTouchCount = touchedFingerCount;

        if (event.getAction()==MotionEvent.ACTION_DOWN){
            Log.i("master", "ACTION_DOWN");
            if(theMasterCropperLayout!=null) theMasterCropperLayout.cropperTouchStarted();
            setTouchPoint(new Point(xPos, yPos));

        }

        if (event.getAction()==MotionEvent.ACTION_MOVE){
            moveTouchPoint(new Point(xPos, yPos));
        }

        if (event.getAction()==MotionEvent.ACTION_UP){
            if(theMasterCropperLayout!=null) theMasterCropperLayout.cropperTouchComplete();
            Log.i("master", "ACTION_UP @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
        }

        if (event.getAction()==MotionEvent.ACTION_CANCEL) {
            if(theMasterCropperLayout!=null) theMasterCropperLayout.cropperTouchComplete();
        }

        scaleGestureDetector.onTouchEvent(event);

        return true;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Multiplies by the gesture factor, then clamps: with minScale 0.5, factor 0.8 at
            // scale 0.55 gives 0.44, which is raised to 0.5.
            scale*=detector.getScaleFactor();

            scale = Math.max(minScale, Math.min(scale, maxScale));

            curBitmapPointToMatrix();

            return true;
        }


    }

    /**
     * Fits the width first; if that leaves the bitmap shorter than the rect, it fits the height.
     * For a 360x260 rect and a 720x400 bitmap, 0.5 gives 200 < 260, so scale becomes 0.65. The
     * fitted side starts at the rect's edge and the other side is centred on the rect.
     */
    private void bitmapToStartPosition() {
        int w = resultRect.right - resultRect.left;
        int h = resultRect.bottom - resultRect.top;

        scale = (float) w / (float) bitmapW;

        int bh = (int) (bitmapH * scale);
        curBitmapPoint.y = h / 2 - bh / 2 + resultRect.top;

        if (bh < h) {
            scale = (float) h / (float) bitmapH;
            int bw = (int) (bitmapW * scale);
            curBitmapPoint.x = w / 2 - bw / 2 + resultRect.left;
            curBitmapPoint.y = resultRect.top;
        }
    }

    /**
     * minScale is the larger of the two fit ratios, so at the lowest zoom the bitmap covers the
     * rect in both directions. The start scale always equals minScale, because the height fit is
     * chosen exactly when the width ratio is the smaller one.
     */
    private void configureScaledLimit(){
        bitmapW = bitmap.getWidth();
        bitmapH = bitmap.getHeight();

        //bimap start position according target space
        curBitmapPoint.x = resultRect.left;
        curBitmapPoint.y = resultRect.top;
        float w1, h1, wS, hS;

         w1 = resultRect.right - resultRect.left;
         h1 = resultRect.bottom - resultRect.top;

         wS = w1/bitmapW;
         hS = h1/bitmapH;

        if(wS > hS) {
            minScale = wS;
        } else {
            minScale = hS;
        }

        bitmapToStartPosition();

        Log.i("scale", "my scale = " + scale);
        // A new fit is no zoom step, so the matrix takes the start position without the
        // zoom-centring shift.
        oldScale = scale;
        bitmapMatrix.setScale(scale, scale);
        bitmapMatrix.postTranslate(curBitmapPoint.x, curBitmapPoint.y);
        // Records the position and invalidates; if both match the previous values it returns
        // early, relying on the matrix set just above.
        curBitmapPointToMatrix();
    }

    /**
     * Scale and position are recomputed at the next draw, not here.
     */
    public void insertBitmap(Bitmap bitmap){
        this.bitmap = bitmap;
        scaleLimitNotConfigured = true;
        invalidate();
    }

    /**
     * Returns when neither position nor scale changed. After a zoom it shifts the point by half
     * the bitmap size times the scale change, so the bitmap's centre stays put: 1000x800 going
     * from 0.5 to 0.6 moves it by (-50,-40), and then it re-clamps.
     */
    private void curBitmapPointToMatrix() {
        if (oldBitPoint.x==curBitmapPoint.x && oldBitPoint.y==curBitmapPoint.y && oldScale==scale) return;

        if(oldScale!=scale) {
            float scaleInterval = oldScale-scale;
            int x = (int) (((bitmapW/2)*scaleInterval));
            int y = (int) (((bitmapH/2)*scaleInterval));
            curBitmapPoint.set(curBitmapPoint.x+x, curBitmapPoint.y+y);
            setCurBitmapPointForScale();
        }

        oldBitPoint.set(curBitmapPoint.x, curBitmapPoint.y);
        oldScale = scale;
        bitmapMatrix.setScale(scale, scale);
        bitmapMatrix.postTranslate(curBitmapPoint.x, curBitmapPoint.y);
        invalidate();
        Log.i("curScale", "scale = " + scale);
    }

    /**
     * Returns false when xy breaks a limit, and callers then snap. Limit 1 is left and 2 is top,
     * broken at or past the rect edge. Limit 3 is right and 4 is bottom, broken when the scaled
     * far edge is at or inside the rect edge. Any other limitNum passes.
     */
    private boolean checkLimit(int limitNum, int xy){ // true passed

        if(limitNum==1) {
            if (xy >= resultRect.left) return false;
        }

        if(limitNum==2) {
            if (xy >= resultRect.top) return false;
        }

        if(limitNum==3) {
            if (w>0 && h>0) {
                int bw1 = (int) (bitmapW * scale);
                bw1 = resultRect.right-bw1;
                if (xy <= bw1) return false;
            }
        }

        if(limitNum==4) {
            if (w>0 && h>0) {
                int bh1 = (int) (bitmapH * scale);
                bh1 = resultRect.bottom-bh1;
                if (xy <= bh1) return false;
            }
        }

        return true;
    }

    /**
     * Returns the live rect, so changes made by the caller move the frame and the crop.
     */
    public Rect getResultRect(){
        return resultRect;
    }

    public void setTheMasterCropperListener(TheMasterCropperListener theMasterCropperListener) {
        this.theMasterCropperListener = theMasterCropperListener;
    }

    public void okayClicked(){

    }

    public void cancelClicked(){

    }

    public void refreshClicked() {

    }
}
