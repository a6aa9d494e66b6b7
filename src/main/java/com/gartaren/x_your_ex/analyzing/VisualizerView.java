/*
 * Draws a growing byte buffer as a connected line graph. updateVisualizer keeps the first array
 * and appends each later one through addBytes, so the buffer only grows, and then invalidates so
 * that onDraw runs. onDraw turns each adjacent pair of samples into a four-float line segment. It
 * spreads all samples across the view width and maps each byte into a rectangle whose height is
 * the view height divided by 1.2 (600 becomes 500).
 */
package com.gartaren.x_your_ex.analyzing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class VisualizerView extends View {
    private byte[] mBytes;
    private float[] mPoints;
    private Rect mRect = new Rect();

    private Paint mForePaint = new Paint();

    public VisualizerView(Context context) {
        super(context);
        init();
    }

    public VisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VisualizerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mBytes = null;

        mForePaint.setStrokeWidth(1f);
        mForePaint.setAntiAlias(true);
        mForePaint.setColor(Color.rgb(0,0,0));
    }

    public void setGraphColor(int color) {
        if(mForePaint != null) {

            mForePaint.setColor(color);
        }

        invalidate();
    }

    public void updateVisualizer(byte[] bytes) {
        // The first array is kept by reference, so later writes by the caller to that array show
        // up in the graph.
        if(mBytes == null) {
            mBytes = bytes;
        } else {
           addBytes(bytes);
        }

        invalidate();
    }

    /**
     * Builds a fresh array holding the stored bytes at their old indices, followed by the new
     * bytes: stored length 3 plus new length 2 gives 5, with the new bytes at indices 3 and 4.
     */
    private void addBytes(byte[] bytes) {
        byte[] updated = new byte[mBytes.length + bytes.length];

        for(int i = 0; i < updated.length; i++){
            if(i < mBytes.length) {
                updated[i] = mBytes[i];
            } else {
                updated[i] = bytes[i - mBytes.length];
            }
        }

        mBytes = updated;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mBytes == null) {
            return;
        }

        // Reused across frames and only reallocated once the buffer outgrows it, at four floats
        // per byte.
        if(mPoints == null || mPoints.length < mBytes.length * 4) {
            mPoints = new float[mBytes.length * 4];
        }

        mRect.set(0, 0, getWidth(), (int)(getHeight() / 1.2f));


        // A one-byte buffer runs no iteration, so the division by length minus one is never
        // reached.
        for(int i = 0; i < mBytes.length - 1; i++){
            // Integer arithmetic: with width 300 and 4 bytes, segment 1 runs from x 100 to x 200.
            mPoints[i*4] = mRect.width() * i / (mBytes.length - 1);
            // Adding 128 and narrowing back to byte flips the sign bit. With a rect 200 pixels
            // high, a byte of 0 gives 100 + (-128*100/128) = 0, the top edge, and -128 gives 100,
            // the middle.
            mPoints[i*4 + 1] = mRect.height() / 2 +
                    ((byte) (mBytes[i] + 128)) * (mRect.height() / 2) / 128;
            mPoints[i*4 + 2] = mRect.width() * (i + 1) / (mBytes.length - 1);
            mPoints[i*4 + 3] = mRect.height() / 2 +
                    ((byte) (mBytes[i + 1] + 128)) * (mRect.height() / 2) / 128;
        }


        canvas.drawLines(mPoints, mForePaint);
    }
}
